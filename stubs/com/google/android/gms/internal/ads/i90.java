// Stands in for the Mobile Ads full-screen content callback (kind 1: manager and ad holder).
package com.google.android.gms.internal.ads;

import java.util.HashMap;

public class i90 {
    final Object first;
    final Object second;

    public i90(int kind, Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    // Sends one full-screen event of the holder's ad to the manager.
    public void a(String eventName) {
        HashMap map = new HashMap();
        map.put("adId", ((mobileads.TrackedAd) second).adId);
        map.put("eventName", eventName);
        ((app.ads.bridge.AdsBridgeHost) first).invokeEvent(map);
    }
}
