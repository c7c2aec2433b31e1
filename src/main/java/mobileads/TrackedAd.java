package mobileads;

import app.ads.bridge.AdsBridgeHost;

// An ad tracked by a kind-1 host under its adId.
public abstract class TrackedAd {
    public final int adId;
    final AdsBridgeHost manager;
    public Object polledAd;

    TrackedAd(int adId, AdsBridgeHost manager) {
        this.adId = adId;
        this.manager = manager;
    }

    // The rewarded and app-open polls send no load event themselves, so the holder does.
    public void setPolledAd(Object ad) {
        polledAd = ad;
        manager.onAdLoaded(adId, new adsdata.AdResponseInfo());
    }
}
