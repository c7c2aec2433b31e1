// Stands in for the key responders' reply handle (kind 0); isCalled is set once it is answered.
package com.google.android.gms.internal.ads;

public class yb_2 {
    public Object tracker;
    public boolean isCalled;

    public yb_2(int kind) {
    }

    public void onKeyEventHandled(boolean handled) {
        if (isCalled) throw new IllegalStateException("The onKeyEventHandledCallback should be called exactly once.");
        isCalled = true;
        ((core.ResponseTracker) tracker).onResponse(handled);
    }
}
