/*
 * Writes one value to an output stream, and may fail with IOException.
 */
package encoding;

import java.io.IOException;
import java.io.OutputStream;

public interface DataEncoder {
    void encode(Object value, OutputStream stream) throws IOException;
}
