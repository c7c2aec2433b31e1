/*
 * Reads the first UTF-8 line of a response and parses it as an xs:dateTime, returning epoch
 * milliseconds as a boxed Long.
 */
package parsers;

import android.net.Uri;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import loading.ResponseParser;
import mediautil.TimeUtil;

// Kind 25, the only one used, reads an http-xsdate time server's xs:dateTime as epoch ms.
public final class TimeParser implements ResponseParser {
    /**
     * The kind is not stored, so every instance parses the same way.
     */
    public TimeParser(int kind) {
    }

    @Override
    public Object parse(Uri uri, InputStream in) throws IOException {
        return TimeUtil.parseXsDateTime(firstLine(in));
    }

    public static String firstLine(InputStream in) throws IOException {
        String line = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8)).readLine();
        // An empty stream gives an empty line, which TimeUtil rejects with a ParserException.
        return line == null ? "" : line;
    }
}
