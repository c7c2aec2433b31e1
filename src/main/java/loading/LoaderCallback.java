package loading;

import java.io.IOException;

// The loader's callbacks: started, canceled (onLoadCompleted), failed and completed
// (onLoadSucceeded).
public interface LoaderCallback {
    /**
     * Timestamps are elapsed-realtime milliseconds. retryCount is the number of errors counted so
     * far, which is 0 on the first start.
     */
    void onTransferStart(Loadable source, long elapsedRealtimeMs, long loadDurationMs, int retryCount);

    void onLoadCompleted(Loadable source, long elapsedRealtimeMs, long loadDurationMs, boolean released);

    /**
     * errorCount includes this failure, so the first error passes 1. The returned LoadAction
     * decides whether and when to retry.
     */
    LoadAction onLoadError(Loadable source, long elapsedRealtimeMs, long loadDurationMs, IOException error, int errorCount);

    void onLoadSucceeded(Loadable source, long elapsedRealtimeMs, long loadDurationMs);
}
