package core;

import android.view.KeyEvent;

import app.ads.bridge.AdsBridgeHost;

// Waits for every responder; an event that none handled goes to the unhandled path.
public class ResponseTracker {
    final AdsBridgeHost manager;
    final KeyEvent event;
    int pending;
    boolean handled;

    public ResponseTracker(AdsBridgeHost manager, KeyEvent event) {
        this.manager = manager;
        this.event = event;
        pending = ((keyboard.KeyResponder[]) manager.first).length;
    }

    public synchronized void onResponse(boolean handled) {
        pending--;
        this.handled |= handled;
        if (pending == 0 && !this.handled) manager.onUnhandledKeyEvent(event);
    }
}
