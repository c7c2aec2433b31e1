/*
 * A rewarded ad tracked under its id; the constructor keeps only the id and the host.
 */
package mobileads;

import app.ads.bridge.AdsBridgeHost;

public class RewardedAdHolder extends TrackedAd {
    public RewardedAdHolder(int adId, AdsBridgeHost manager, String adUnitId, AdRequestData request, AdLoader loader) {
        super(adId, manager);
    }
}
