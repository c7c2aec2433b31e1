// Stands in for two classes in one: a custom-tabs intent (t the Intent, and its startAnimationBundle) and,
// built with a KeyEventChannel, the key-event channel responder.
package com.google.android.gms.internal.ads;

import android.view.KeyEvent;

public class lr1 implements keyboard.KeyResponder {
    public Object t;
    public Object startAnimationBundle;

    public lr1(Object channel) {
        t = channel;
    }

    public void handleKeyEvent(KeyEvent event, yb_2 responseHandler) {
        ((keychannel.KeyEventChannel) t).send(event, responseHandler);
    }
}
