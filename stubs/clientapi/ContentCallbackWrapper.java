// Stands in for the binder side of the full-screen content callback; it forwards to the i90.
package clientapi;

public class ContentCallbackWrapper {
    public final com.google.android.gms.internal.ads.i90 callback;

    public ContentCallbackWrapper(com.google.android.gms.internal.ads.i90 callback) {
        this.callback = callback;
    }
}
