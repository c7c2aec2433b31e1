/*
 * Holds the shared state that content steering runs on: the listener told of new manifests and
 * load errors, a Loader, two main-looper handlers, the started flag, the latest manifest and the
 * server Uri. Other tasks read and write these public fields directly. For example, a reload loads
 * only while started is true.
 */
package steering;

import android.net.Uri;
import android.os.Looper;
import java.io.IOException;
import loadevents.LoadEventBuilder;
import loadevents.LoadEventInfo;
import loading.Loader;
import loading.ParsingLoadable;
import mediautil.TaskHandler;
import sessions.EventDispatcher;

// Content steering: while started it keeps the latest steering manifest from `serverUri`,
// reloading it through a DispatchAdapter in mode 5, and tells its listener.
public class SteeringTracker {
    public interface Listener {
        void onManifest(SteeringManifest manifest);

        void onError(IOException error, boolean unspecifiedTime);
    }

    public final Listener listener;
    public final EventDispatcher eventDispatcher;
    public final Loader loader = new Loader();
    public final TaskHandler reloadHandler = new TaskHandler(Looper.getMainLooper());
    public final TaskHandler callbackHandler = new TaskHandler(Looper.getMainLooper());
    public boolean started;
    public SteeringManifest manifest;
    public Uri serverUri;

    public SteeringTracker(EventDispatcher eventDispatcher, Listener listener) {
        this.eventDispatcher = eventDispatcher;
        this.listener = listener;
    }

    /**
     * Builds the LoadEventInfo for a finished load from the loadable's task id and data spec, plus
     * what its data source last saw: the final Uri, the response headers and the bytes read.
     */
    public static LoadEventInfo loadEventInfo(ParsingLoadable loadable, long elapsedRealtimeMs, long loadDurationMs) {
        LoadEventBuilder builder = new LoadEventBuilder(loadable.taskId, loadable.dataSpec, elapsedRealtimeMs);
        builder.uri = loadable.dataSource.lastUri;
        builder.responseHeaders = loadable.dataSource.lastHeaders;
        builder.loadDurationMs = loadDurationMs;
        builder.bytesLoaded = loadable.dataSource.bytesRead;
        return new LoadEventInfo(builder);
    }
}
