/*
 * An interstitial ad tracked under its id; the constructor keeps only the id and the host.
 */
package mobileads;

import app.ads.bridge.AdsBridgeHost;

public class InterstitialAdHolder extends TrackedAd {
    public com.google.android.gms.internal.ads.nq ad;

    public InterstitialAdHolder(int adId, AdsBridgeHost manager, String adUnitId, AdRequestData request, AdLoader loader) {
        super(adId, manager);
    }
}
