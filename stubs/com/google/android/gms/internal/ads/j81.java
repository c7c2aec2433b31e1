// Stands in for the Mobile Ads SDK's AsyncCallable.
package com.google.android.gms.internal.ads;

public interface j81 {
    com.google.common.util.concurrent.ListenableFuture requestBannerAd();
}
