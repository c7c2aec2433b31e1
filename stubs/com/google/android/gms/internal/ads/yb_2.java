// Stands in for the key responders' reply handle (kind 0): t is the ResponseTracker, s is set once answered.
package com.google.android.gms.internal.ads;

public class yb_2 {
    public Object t;
    public boolean s;

    public yb_2(int kind) {
    }

    public void onKeyEventHandled(boolean handled) {
        if (s) throw new IllegalStateException("The onKeyEventHandledCallback should be called exactly once.");
        s = true;
        ((core.ResponseTracker) t).onResponse(handled);
    }
}
