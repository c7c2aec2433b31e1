// Stands in for the consent SDK's main-thread executor.
package com.google.android.gms.internal.consent_sdk;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class e0_2 implements Executor {
    public void execute(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
