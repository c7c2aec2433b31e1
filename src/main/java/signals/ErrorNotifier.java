/*
 * A Runnable that forwards a load failure to a steering tracker's listener. It expects the
 * adapter's delegate to be a SteeringTracker, and the cast throws otherwise.
 */
package signals;

import app.adapter.DispatchAdapter;
import java.io.IOException;
import steering.SteeringTracker;

// Tells the steering listener a manifest load failed; `unspecifiedTime` means no reload follows.
public final class ErrorNotifier implements Runnable {
    private final DispatchAdapter adapter;
    private final IOException error;
    private final boolean unspecifiedTime;

    /**
     * All values are captured here, so run can happen later.
     */
    public ErrorNotifier(DispatchAdapter adapter, IOException error, boolean unspecifiedTime) {
        this.adapter = adapter;
        this.error = error;
        this.unspecifiedTime = unspecifiedTime;
    }

    @Override
    public void run() {
        ((SteeringTracker) adapter.delegate).listener.onError(error, unspecifiedTime);
    }
}
