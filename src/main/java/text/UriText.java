/*
 * Turns a Uri into its string form and passes null through as null.
 */
package text;

import android.net.Uri;

public final class UriText {
    public static String toText(Uri uri) {
        return uri == null ? null : uri.toString();
    }
}
