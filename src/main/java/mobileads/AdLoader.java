package mobileads;

import android.content.Context;

// Kind 0 loads ads for the holders; polled ads are already loaded.
public class AdLoader {
    public final Context context;

    public AdLoader(Context context, int kind) {
        this.context = context;
    }
}
