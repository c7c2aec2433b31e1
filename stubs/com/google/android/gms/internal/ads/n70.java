// Stands in for the Mobile Ads SDK's futures helper (immediateFailedFuture).
package com.google.android.gms.internal.ads;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public final class n70 {
    public static ListenableFuture v(Throwable error) {
        return Futures.immediateFailedFuture(error);
    }
}
