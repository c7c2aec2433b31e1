/*
 * An app-open ad tracked under its id; the constructor keeps only the id and the host.
 */
package mobileads;

import app.ads.bridge.AdsBridgeHost;

public class AppOpenAdHolder extends TrackedAd {
    public AppOpenAdHolder(int adId, AdsBridgeHost manager, String adUnitId, AdRequestData request,
            AdManagerRequestData adManagerRequest, AdLoader loader) {
        super(adId, manager);
    }
}
