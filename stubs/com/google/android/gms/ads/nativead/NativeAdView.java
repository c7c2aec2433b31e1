// Stands in for the Mobile Ads SDK's NativeAdView; t is its remote delegate, or null.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    public com.google.android.gms.internal.ads.zn t;

    public NativeAdView(Context context) {
        super(context);
    }
}
