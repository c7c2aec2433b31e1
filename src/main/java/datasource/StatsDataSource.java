/*
 * Fetches a Uri's whole body with HttpURLConnection. It records the final Uri after redirects and
 * the headers before checking the status, so they are set even when the read then fails.
 */
package datasource;

import android.net.Uri;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;

// Reads over HTTP and keeps the last response's final Uri and headers and the bytes read in all.
public class StatsDataSource {
    public Uri lastUri;
    public Map lastHeaders = Collections.emptyMap();
    public long bytesRead;

    public byte[] read(DataSpec dataSpec) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(dataSpec.uri.toString()).openConnection();
        try {
            int code = connection.getResponseCode();
            lastUri = Uri.parse(connection.getURL().toString());
            lastHeaders = connection.getHeaderFields();
            // Any code outside 200..299 throws before the body is read, so a failed read leaves
            // bytesRead unchanged.
            if (code / 100 != 2) {
                throw new HttpStatusException(code);
            }
            byte[] data = connection.getInputStream().readAllBytes();
            bytesRead += data.length;
            return data;
        } finally {
            // Runs on success and on failure alike, so the connection is released either way.
            connection.disconnect();
        }
    }
}
