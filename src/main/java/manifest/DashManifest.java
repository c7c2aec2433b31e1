/*
 * Parses an MPD with the DOM parser and reads only the root's direct children: every BaseURL in
 * order, the last UTCTiming, and every Period's start. The root's type and publishTime give the
 * dynamic flag and the publish time. XML and factory failures become a ParserException.
 */
package manifest;

import android.net.Uri;
import collect.ImmutableSequence;
import elements.Descriptor;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.parsers.DocumentBuilderFactory;
import mediacore.ParserException;
import mediautil.TimeUtil;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

// A parsed MPD: its type, publish time (ms or unset), base URLs, UTC timing and periods.
public class DashManifest {
    public final boolean dynamic;
    public final long publishTimeMs;
    public final ImmutableSequence baseUrls;
    public final Descriptor utcTiming;
    public final List periods;

    public DashManifest(boolean dynamic, long publishTimeMs, ImmutableSequence baseUrls, Descriptor utcTiming, List periods) {
        this.dynamic = dynamic;
        this.publishTimeMs = publishTimeMs;
        this.baseUrls = baseUrls;
        this.utcTiming = utcTiming;
        this.periods = periods;
    }

    /**
     * An index outside the period list throws IndexOutOfBoundsException.
     */
    public Period getPeriod(int index) {
        return (Period) periods.get(index);
    }

    // Reads only what the source uses: type, publishTime, BaseURL, UTCTiming and Period@start.
    public static DashManifest parse(Uri uri, InputStream in) throws IOException {
        Element mpd;
        DatatypeFactory durations;
        try {
            mpd = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
            durations = DatatypeFactory.newInstance();
        } catch (Exception e) {
            throw new ParserException("Malformed MPD: " + e);
        }
        List baseUrls = new ArrayList();
        List periods = new ArrayList();
        Descriptor utcTiming = null;
        // Only direct children of the root are visited, so nested elements are never read.
        for (Node n = mpd.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (!(n instanceof Element)) {
                continue;
            }
            Element e = (Element) n;
            switch (e.getTagName()) {
                case "BaseURL":
                    // Surrounding whitespace is trimmed, and the same text also becomes the
                    // service location.
                    baseUrls.add(new BaseUrl(e.getTextContent().trim()));
                    break;
                case "UTCTiming":
                    // A later UTCTiming replaces an earlier one. Absent attributes read as empty
                    // strings.
                    utcTiming = new Descriptor(e.getAttribute("schemeIdUri"), e.getAttribute("value"));
                    break;
                case "Period":
                    String start = e.getAttribute("start");
                    // A missing start means 0. Otherwise the xs:duration is measured from the
                    // epoch, so PT1M30S gives 90000 ms.
                    periods.add(new Period(start.isEmpty() ? 0 : durations.newDuration(start).getTimeInMillis(new Date(0))));
                    break;
            }
        }
        String publishTime = mpd.getAttribute("publishTime");
        // Any type other than dynamic, including a missing one, counts as static. A missing
        // publishTime becomes the unset marker.
        return new DashManifest("dynamic".equals(mpd.getAttribute("type")),
                publishTime.isEmpty() ? -9223372036854775807L : TimeUtil.parseXsDateTime(publishTime),
                new ImmutableSequence(baseUrls.toArray()), utcTiming, periods);
    }
}
