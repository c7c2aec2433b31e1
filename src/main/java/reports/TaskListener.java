/*
 * A single-method callback, onAdLoaded, that takes one pt value.
 */
package reports;

public interface TaskListener {
    void onAdLoaded(com.google.android.gms.internal.ads.pt ad);
}
