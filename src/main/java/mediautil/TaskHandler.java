package mediautil;

import android.os.Handler;
import android.os.Looper;

// A Handler that can drop everything it has queued.
public final class TaskHandler extends Handler {
    public TaskHandler(Looper looper) {
        super(looper);
    }

    public void cancelAll() {
        removeCallbacksAndMessages(null);
    }
}
