/*
 * Gathers a load's task id, spec and start time, plus the fields filled in later that
 * LoadEventInfo copies. The uri starts as the spec's Uri and the headers start empty, so unfilled
 * fields still hold values.
 */
package loadevents;

import android.net.Uri;
import datasource.DataSpec;
import java.util.Collections;
import java.util.Map;

public final class LoadEventBuilder {
    final long taskId;
    final DataSpec dataSpec;
    final long elapsedRealtimeMs;
    public Uri uri;
    public Map responseHeaders = Collections.emptyMap();
    public long loadDurationMs;
    public long bytesLoaded;

    public LoadEventBuilder(long taskId, DataSpec dataSpec, long elapsedRealtimeMs) {
        this.taskId = taskId;
        this.dataSpec = dataSpec;
        this.elapsedRealtimeMs = elapsedRealtimeMs;
        this.uri = dataSpec.uri;
    }
}
