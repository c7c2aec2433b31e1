/*
 * An IOException that carries the status code of a non-2xx response, with the code also shown in
 * its message.
 */
package datasource;

import java.io.IOException;

// An HTTP response outside 2xx.
public class HttpStatusException extends IOException {
    public final int responseCode;

    public HttpStatusException(int responseCode) {
        super("Response code: " + responseCode);
        this.responseCode = responseCode;
    }
}
