/*
 * Runs each command by posting it to the target's handler, so it runs later on that thread, in
 * posting order.
 */
package output;

import android.os.Handler;

import java.util.concurrent.Executor;

// Kind 0 posts through a DeviceSession, kind 1 through a Handler.
public class HandlerExecutor implements Executor {
    final int kind;
    final Object target;

    public HandlerExecutor(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public void execute(Runnable command) {
        // Any kind other than 0 is treated as 1, and a target of the wrong type fails with
        // ClassCastException.
        if (kind == 0) {
            ((media.DeviceSession) target).post(command);
        } else {
            ((Handler) target).post(command);
        }
    }
}
