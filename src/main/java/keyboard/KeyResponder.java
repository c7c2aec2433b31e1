package keyboard;

import android.view.KeyEvent;

// Answers the response handler exactly once for each event.
public interface KeyResponder {
    void handleKeyEvent(KeyEvent event, com.google.android.gms.internal.ads.yb_2 responseHandler);
}
