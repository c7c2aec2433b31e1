package fontcompat;

import android.graphics.Typeface;

// Kind 0 hands the typeface to the callback; it is posted to the main thread.
public class FontCallbackRunnable implements Runnable {
    final callbacks.FontCallback callback;
    final Typeface typeface;

    public FontCallbackRunnable(int kind, callbacks.FontCallback callback, Typeface typeface) {
        this.callback = callback;
        this.typeface = typeface;
    }

    public void run() {
        callback.onFontRetrieved(typeface);
    }
}
