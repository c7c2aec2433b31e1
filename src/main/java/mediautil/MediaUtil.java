package mediautil;

import android.net.Uri;
import android.util.Log;
import java.net.URI;

public final class MediaUtil {
    public static void logWarning(String tag, String message) {
        Log.w(tag, message);
    }

    // [scheme colon, path start, query start, fragment start]; the first is -1 without a scheme.
    public static int[] uriIndices(String uri) {
        int fragment = indexOr(uri, '#', 0, uri.length());
        int query = Math.min(indexOr(uri, '?', 0, fragment), fragment);
        int colon = uri.indexOf(':');
        // A colon after the first '/', '?' or '#' belongs to the path, not to a scheme.
        if (colon > Math.min(indexOr(uri, '/', 0, query), query)) {
            colon = -1;
        }
        int path = colon + 1;
        if (uri.startsWith("//", path)) {
            path = Math.min(indexOr(uri, '/', path + 2, query), query);
        }
        return new int[]{colon, path, query, fragment};
    }

    private static int indexOr(String text, char c, int from, int fallback) {
        int i = text.indexOf(c, from);
        return i == -1 ? fallback : i;
    }

    public static Uri resolveUri(String baseUri, String referenceUri) {
        return Uri.parse(URI.create(baseUri).resolve(referenceUri).toString());
    }
}
