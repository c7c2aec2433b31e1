// Stands in for the Mobile Ads interstitial ad over its remote ad; d caches the ad unit id.
package com.google.android.gms.internal.ads;

import android.content.Context;

import java.util.concurrent.atomic.AtomicReference;

public class nq {
    public final clientapi.RemoteInterstitialAd c;
    public final AtomicReference d = new AtomicReference();
    final Context context;

    public nq(Context context, clientapi.RemoteInterstitialAd remoteAd) {
        this.context = context;
        c = remoteAd;
    }

    public adsdata.AdResponseInfo a() {
        return new adsdata.AdResponseInfo();
    }
}
