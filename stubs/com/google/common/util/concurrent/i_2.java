// Stands in for an obfuscated multi-kind Runnable; kind 3 hands a loaded ad to its listener.
package com.google.common.util.concurrent;

import app.adapter.DispatchAdapter;
import com.google.android.gms.internal.ads.pt;
import reports.TaskListener;

public final class i_2 implements Runnable {
    private final int kind;
    private final Object first;
    private final Object second;

    public i_2(int kind, Object first, Object second, boolean flag) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        switch (kind) {
            case 3:
                ((TaskListener) ((DispatchAdapter) first).delegate).onAdLoaded((pt) second);
                break;
        }
    }
}
