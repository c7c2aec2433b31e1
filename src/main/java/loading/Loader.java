package loading;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import mediacore.ParserException;

// Runs one load at a time on a background thread and reports it on the thread that made the
// loader, retrying as the callback's LoadAction says.
public final class Loader {
    public static final LoadAction RETRY = new LoadAction(0, -9223372036854775807L, false);
    public static final LoadAction DONT_RETRY = new LoadAction(2, -9223372036854775807L, false);
    private final ExecutorService thread = Executors.newSingleThreadExecutor();
    private final Handler handler = new Handler(Looper.myLooper());
    private Loadable current;
    private LoaderCallback callback;
    private long startMs;
    private boolean released;

    public void startLoading(Loadable loadable, LoaderCallback callback) {
        start(loadable, callback, 0);
    }

    private void start(Loadable loadable, LoaderCallback callback, int errorCount) {
        long startMs = SystemClock.elapsedRealtime();
        current = loadable;
        this.callback = callback;
        this.startMs = startMs;
        callback.onTransferStart(loadable, startMs, 0, errorCount);
        thread.execute(() -> {
            IOException error = null;
            try {
                loadable.load();
            } catch (IOException e) {
                error = e;
            } catch (RuntimeException e) {
                // Content that breaks its parser won't load on a retry either.
                error = new ParserException(e.toString());
            }
            IOException failure = error;
            handler.post(() -> finish(loadable, callback, startMs, failure, errorCount));
        });
    }

    private void finish(Loadable loadable, LoaderCallback callback, long startMs, IOException error, int errorCount) {
        if (current != loadable) {
            return;
        }
        current = null;
        long nowMs = SystemClock.elapsedRealtime();
        if (error == null) {
            callback.onLoadSucceeded(loadable, nowMs, nowMs - startMs);
            return;
        }
        LoadAction action = callback.onLoadError(loadable, nowMs, nowMs - startMs, error, errorCount + 1);
        if (action.isRetry()) {
            int count = action.type == 1 ? 0 : errorCount + 1;
            // An unset delay retries after 0, 1000 ... 5000 ms as the errors add up.
            long delayMs = action.retryDelayMs != -9223372036854775807L ? action.retryDelayMs : Math.min(errorCount * 1000L, 5000);
            handler.postDelayed(() -> {
                if (!released) {
                    start(loadable, callback, count);
                }
            }, delayMs);
        }
    }

    // Cancels the current load (reported through onLoadCompleted), stops the thread, then runs
    // `callback`.
    public void release(Runnable callback) {
        released = true;
        if (current != null) {
            long nowMs = SystemClock.elapsedRealtime();
            this.callback.onLoadCompleted(current, nowMs, nowMs - startMs, true);
            current = null;
        }
        thread.shutdownNow();
        if (callback != null) {
            callback.run();
        }
    }
}
