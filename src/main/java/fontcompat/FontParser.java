/*
 * Reads a font-family XML resource into a FamilyEntry. It skips to the first start tag and takes
 * the provider authority from that root. It then collects one {resource id, weight, style} triple
 * for each font tag nested inside, until the root closes. Missing attributes fall back to ID_NULL,
 * normal weight and upright.
 */
package fontcompat;

import android.content.res.Resources;
import android.graphics.fonts.FontStyle;
import android.util.AttributeSet;
import android.util.Xml;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class FontParser {
    static final String ANDROID = "http://schemas.android.com/apk/res/android";

    // Null unless the first tag is a font-family.
    public static FamilyEntry parse(XmlPullParser parser, Resources resources)
            throws XmlPullParserException, IOException {
        int type;
        // Skips text, comments and other events that are not start tags. An empty document stops
        // at END_DOCUMENT.
        while ((type = parser.next()) != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT) {
        }
        if (type != XmlPullParser.START_TAG || !"font-family".equals(parser.getName())) return null;
        FamilyEntry entry = new FamilyEntry();
        entry.providerAuthority = parser.getAttributeValue(ANDROID, "fontProviderAuthority");
        // The AttributeSet reads through the live parser, so each lookup sees the attributes of
        // the tag the parser is on now.
        AttributeSet attributes = Xml.asAttributeSet(parser);
        int depth = parser.getDepth();
        // An END_TAG at the root's depth is the root's own end tag and ends the loop. Font tags at
        // any deeper level are still collected.
        while ((type = parser.next()) != XmlPullParser.END_DOCUMENT
                && (type != XmlPullParser.END_TAG || parser.getDepth() > depth)) {
            if (type == XmlPullParser.START_TAG && "font".equals(parser.getName())) {
                entry.fonts.add(new int[]{attributes.getAttributeResourceValue(ANDROID, "font", Resources.ID_NULL),
                        attributes.getAttributeIntValue(ANDROID, "fontWeight", FontStyle.FONT_WEIGHT_NORMAL),
                        attributes.getAttributeIntValue(ANDROID, "fontStyle", FontStyle.FONT_SLANT_UPRIGHT)});
            }
        }
        return entry;
    }
}
