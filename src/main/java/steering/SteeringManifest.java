/*
 * Reads the whole stream as UTF-8 JSON. parse keeps TTL, converted from seconds to milliseconds,
 * and RELOAD-URI as a Uri. Malformed JSON is rethrown as a ParserException.
 */
package steering;

import android.net.Uri;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import mediacore.ParserException;
import org.json.JSONException;
import org.json.JSONObject;

// A content-steering manifest: the reload interval (TTL, unset when absent) and RELOAD-URI.
public final class SteeringManifest {
    public final long reloadIntervalMs;
    public final Uri reloadUri;

    public SteeringManifest(long reloadIntervalMs, Uri reloadUri) {
        this.reloadIntervalMs = reloadIntervalMs;
        this.reloadUri = reloadUri;
    }

    public static SteeringManifest parse(Uri uri, InputStream in) throws IOException {
        try {
            JSONObject json = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            // optString with a null fallback returns null when the key is absent, which leaves
            // reloadUri null.
            String reloadUri = json.optString("RELOAD-URI", null);
            // For example, a TTL of 300 gives 300000 ms. Without a TTL the field holds the fixed
            // negative constant.
            return new SteeringManifest(json.has("TTL") ? json.getLong("TTL") * 1000 : -9223372036854775807L,
                    reloadUri == null ? null : Uri.parse(reloadUri));
        } catch (JSONException e) {
            throw new ParserException("Malformed steering manifest: " + e.getMessage());
        }
    }
}
