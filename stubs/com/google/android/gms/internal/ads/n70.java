// Stands in for the Mobile Ads SDK's futures helper (immediateFailedFuture).
package com.google.android.gms.internal.ads;

import com.google.common.util.concurrent.n_2;

public final class n70 {
    public static n_2 v(Throwable error) {
        n_2 future = new n_2();
        future.completeExceptionally(error);
        return future;
    }
}
