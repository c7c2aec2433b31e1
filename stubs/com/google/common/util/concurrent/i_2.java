// Stands in for a runnable that several callers build by kind.
package com.google.common.util.concurrent;

import app.adapter.DispatchAdapter;

import com.google.android.gms.internal.ads.pt;
import com.google.android.gms.internal.ads.w81;

import reports.TaskListener;

public final class i_2 implements Runnable {
    private final int kind;
    private final Object first;
    private final Object second;
    private final boolean flag;

    public i_2(int kind, Object first, Object second, boolean flag) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.flag = flag;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2:
                // Sends an ad event map over the host's channel, the same job as w81 kind 2.
                new w81(2, first, second, flag).run();
                return;
            case 3:
                // Hands a loaded ad to the listener that the adapter forwards to.
                ((TaskListener) ((DispatchAdapter) first).delegate).onAdLoaded((pt) second);
                return;
        }
    }
}
