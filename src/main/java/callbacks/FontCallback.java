/*
 * Told of a retrieved Typeface, or that retrieval failed.
 */
package callbacks;

import android.graphics.Typeface;

public interface FontCallback {
    void onFontRetrieved(Typeface typeface);

    void onFailed();
}
