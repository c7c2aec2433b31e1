// Stands in for the Mobile Ads rewarded ad over its remote ad; a caches the ad unit id.
package com.google.android.gms.internal.ads;

import android.content.Context;

import java.util.concurrent.atomic.AtomicReference;

public class zv {
    public final AtomicReference a = new AtomicReference();
    public final qv b;
    final Context context;

    public zv(Context context, qv remoteAd) {
        this.context = context;
        b = remoteAd;
    }
}
