// Stands in for the Mobile Ads app-open ad over its remote ad; b caches the ad unit id.
package com.google.android.gms.internal.ads;

import java.util.concurrent.atomic.AtomicReference;

public class li {
    public final oi a;
    public final AtomicReference b = new AtomicReference();

    public li(oi remoteAd) {
        a = remoteAd;
    }
}
