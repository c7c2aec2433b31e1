/*
 * Reads the whole response through its own StatsDataSource, then runs the parser over the bytes
 * with the final Uri after redirects.
 */
package loading;

import android.net.Uri;
import datasource.DataSpec;
import datasource.StatsDataSource;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicLong;

// Loads a Uri and parses the response into `result`. `type` is the data type (4 manifest,
// 5 time sync, 8 steering manifest).
public final class ParsingLoadable implements Loadable {
    private static final AtomicLong nextTaskId = new AtomicLong();
    /**
     * Ids come from a static counter starting at 1, so each instance in the process gets a
     * distinct id.
     */
    public final long taskId = nextTaskId.incrementAndGet();
    public final DataSpec dataSpec;
    public final StatsDataSource dataSource = new StatsDataSource();
    public final int type;
    private final ResponseParser parser;
    /**
     * Volatile because load writes it on the loader thread and it is read on another thread
     * afterwards.
     */
    public volatile Object result;

    public ParsingLoadable(Uri uri, int type, ResponseParser parser) {
        this.dataSpec = new DataSpec(uri);
        this.type = type;
        this.parser = parser;
    }

    @Override
    public void load() throws IOException {
        byte[] data = dataSource.read(dataSpec);
        // The parser gets lastUri rather than the requested Uri, so it sees where the response
        // actually came from.
        result = parser.parse(dataSource.lastUri, new ByteArrayInputStream(data));
    }
}
