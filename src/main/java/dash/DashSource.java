/*
 * Keeps a DASH source's live state: the manifest URI, the adopted manifest, a base URL list seeded
 * from that URI, and the server clock offset. refresh starts a manifest load answered through a
 * DispatchAdapter. resolveUtcTiming and loadNtpTime fill clockOffsetMs. Each clock result or error
 * ends in processManifest(true), which recomputes nowUnixTimeMs and, for a dynamic manifest, posts
 * the next refresh 5000 ms later on the main thread.
 */
package dash;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import app.adapter.DispatchAdapter;
import collect.ImmutableSequence;
import elements.Descriptor;
import java.io.IOException;
import java.time.DateTimeException;
import java.util.HashMap;
import java.util.Map;
import loading.LoadAction;
import loading.Loadable;
import loading.Loader;
import loading.LoaderCallback;
import loading.ParsingLoadable;
import loading.ResponseParser;
import manifest.BaseUrl;
import manifest.DashManifest;
import mediautil.MediaUtil;
import policy.ErrorPolicy;
import sessions.EventDispatcher;
import steering.SteeringTracker;

// A DASH source: it loads its manifest through a DispatchAdapter and keeps the adopted manifest,
// the base URLs and the server clock offset. It is also the callback of its own time-sync loads.
public class DashSource implements LoaderCallback {
    static final long REFRESH_INTERVAL_MS = 5000;
    public final Uri manifestUri;
    public final EventDispatcher eventDispatcher;
    public final ErrorPolicy errorPolicy = new ErrorPolicy();
    public final Loader loader = new Loader();
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single shared instance, so every refresh posted to the handler is the same Runnable.
     */
    public final Runnable refreshTask = this::refresh;
    public final Object baseUrlLock = new Object();
    public ImmutableSequence baseUrls;
    public final Map excludedUntil = new HashMap();
    public DashManifest manifest;
    // The publish time, in µs, of a manifest the player saw expire, or unset.
    public long publishTimeMs = -9223372036854775807L;
    public int staleManifestCount;
    public IOException fatalError;
    public boolean dynamic = true;
    public long manifestLoadStartMs;
    public long manifestLoadEndMs;
    public int firstPeriodId;
    /**
     * While unset, processManifest falls back to the device wall clock instead of elapsed realtime
     * plus an offset.
     */
    public long clockOffsetMs = -9223372036854775807L;
    public long nowUnixTimeMs;

    public DashSource(Uri manifestUri, EventDispatcher eventDispatcher) {
        this.manifestUri = manifestUri;
        this.eventDispatcher = eventDispatcher;
        // Starts with one base URL made from the manifest URI itself.
        this.baseUrls = ImmutableSequence.of(new BaseUrl(manifestUri.toString()));
    }

    void refresh() {
        // The callback is a DispatchAdapter rather than this object, so this class's
        // onLoadSucceeded, which reads its result as a clock time, only ever sees timing loads.
        // Manifest loads carry type 4 and timing loads type 5.
        loader.startLoading(new ParsingLoadable(manifestUri, 4, DashManifest::parse), new DispatchAdapter(0, this));
    }

    public void onLoadCanceled(ParsingLoadable loadable, long elapsedRealtimeMs, long loadDurationMs) {
        eventDispatcher.loadCanceled(SteeringTracker.loadEventInfo(loadable, elapsedRealtimeMs, loadDurationMs), loadable.type);
    }

    // Takes the live edge from the server clock once its offset is known, else from the device
    // clock, and keeps a dynamic manifest fresh.
    public void processManifest(boolean scheduleRefresh) {
        // With offset 6000 and elapsedRealtime 4000, nowUnixTimeMs is 10000; with no offset yet,
        // it is System.currentTimeMillis().
        nowUnixTimeMs = clockOffsetMs == -9223372036854775807L ? System.currentTimeMillis() : SystemClock.elapsedRealtime() + clockOffsetMs;
        // manifest must already be set, or this throws; with scheduleRefresh false, nothing is
        // posted.
        if (scheduleRefresh && manifest.dynamic) {
            handler.postDelayed(refreshTask, REFRESH_INTERVAL_MS);
        }
    }

    public void loadNtpTime() {
        try {
            // The offset is network time minus elapsed realtime, so adding elapsed realtime later
            // gives back network time: 10000 minus 4000 gives 6000. With no network time
            // available, this throws DateTimeException.
            clockOffsetMs = SystemClock.currentNetworkTimeClock().millis() - SystemClock.elapsedRealtime();
            processManifest(true);
        } catch (DateTimeException e) {
            // Wrapped as an IOException so it takes the same fallback path as a failed timing
            // load.
            onClockError(new IOException(e));
        }
    }

    public void resolveUtcTiming(Descriptor utcTiming, ResponseParser parser) {
        // The parser must produce a Long, because onLoadSucceeded casts the result to one.
        loader.startLoading(new ParsingLoadable(Uri.parse(utcTiming.value), 5, parser), this);
    }

    public void onClockError(IOException error) {
        // Leaves clockOffsetMs as it was, so the manifest is processed with the last known offset,
        // or with the device clock if there is none.
        MediaUtil.logWarning("DashMediaSource", "Failed to resolve time offset: " + error);
        processManifest(true);
    }

    @Override
    public void onTransferStart(Loadable source, long elapsedRealtimeMs, long loadDurationMs, int retryCount) {
    }

    @Override
    public void onLoadCompleted(Loadable source, long elapsedRealtimeMs, long loadDurationMs, boolean released) {
    }

    @Override
    public LoadAction onLoadError(Loadable source, long elapsedRealtimeMs, long loadDurationMs, IOException error, int errorCount) {
        onClockError(error);
        // A single failure falls back to the device clock at once, with no retry.
        return Loader.DONT_RETRY;
    }

    @Override
    public void onLoadSucceeded(Loadable source, long elapsedRealtimeMs, long loadDurationMs) {
        // Uses the callback's elapsedRealtimeMs, not a fresh reading. A server time of 90000 at
        // elapsed 30000 gives an offset of 60000.
        clockOffsetMs = (Long) ((ParsingLoadable) source).result - elapsedRealtimeMs;
        processManifest(true);
    }
}
