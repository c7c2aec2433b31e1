package execution;

import android.os.Handler;

import java.util.concurrent.Executor;

// Kind 2 posts to the main thread Handler in the owner's second slot.
public class MainThreadExecutor implements Executor {
    final app.ads.bridge.AdsBridgeHost owner;

    public MainThreadExecutor(int kind, Object owner) {
        this.owner = (app.ads.bridge.AdsBridgeHost) owner;
    }

    public void execute(Runnable runnable) {
        ((Handler) owner.second).post(runnable);
    }
}
