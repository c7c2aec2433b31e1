/*
 * Reads the first line of a time server's response and returns it as epoch milliseconds. Text that
 * does not parse becomes a ParserException.
 */
package dash;

import android.net.Uri;
import java.io.IOException;
import java.io.InputStream;
import java.time.DateTimeException;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import loading.ResponseParser;
import mediacore.ParserException;
import parsers.TimeParser;

// An http-iso time server's answer: ISO-8601 UTC time with a Z, ±hh:mm or ±hhmm offset.
public final class IsoTimeParser implements ResponseParser {
    /**
     * Each bracketed part is optional. XXX matches Z or +hh:mm, and XX matches Z or +hhmm, so
     * either offset form is accepted.
     */
    private static final DateTimeFormatter FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss[.SSS][XXX][XX]");

    @Override
    public Object parse(Uri uri, InputStream in) throws IOException {
        String line = TimeParser.firstLine(in);
        try {
            // For example, 2020-01-01T00:00:00Z gives 1577836800000.
            return OffsetDateTime.parse(line, FORMAT).toInstant().toEpochMilli();
        } catch (DateTimeException e) {
            throw new ParserException("Invalid time: " + line);
        }
    }
}
