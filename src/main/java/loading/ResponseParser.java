package loading;

import android.net.Uri;
import java.io.IOException;
import java.io.InputStream;

/**
 * Turns a response body and its Uri into a parsed object.
 */
public interface ResponseParser {
    Object parse(Uri uri, InputStream in) throws IOException;
}
