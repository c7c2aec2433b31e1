/*
 * Freezes a builder's current values into final fields, so later changes to the builder's fields
 * don't reach it.
 */
package loadevents;

import android.net.Uri;
import datasource.DataSpec;
import java.util.Map;

// One load as reported to event listeners.
public final class LoadEventInfo {
    public final long taskId;
    public final DataSpec dataSpec;
    public final Uri uri;
    public final Map responseHeaders;
    public final long elapsedRealtimeMs;
    public final long loadDurationMs;
    public final long bytesLoaded;

    public LoadEventInfo(LoadEventBuilder builder) {
        taskId = builder.taskId;
        dataSpec = builder.dataSpec;
        uri = builder.uri;
        // Only the map reference is taken, so this object and the builder share the same headers
        // map.
        responseHeaders = builder.responseHeaders;
        elapsedRealtimeMs = builder.elapsedRealtimeMs;
        loadDurationMs = builder.loadDurationMs;
        bytesLoaded = builder.bytesLoaded;
    }
}
