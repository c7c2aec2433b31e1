/*
 * Robolectric tests for DASH manifest loading and content-steering reloads, driven through
 * DashSource, SteeringTracker and DispatchAdapter's load callbacks. The dispatcher and steering
 * listeners append to one log, so each test checks the order, data type and flags of the load
 * events; the manifest tests expect data type 4 and the steering tests 8. Some tests fetch from a
 * LocalServer on another thread and poll with LocalServer.await. Others call onLoadSucceeded or
 * onLoadError directly and read the delay of the last main-looper task to see which reload was
 * scheduled.
 */
package app.adapter;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.SystemClock;
import androidx.media3.exoplayer.dash.DashManifestStaleException;
import collect.ImmutableSequence;
import dash.DashSource;
import datasource.HttpStatusException;
import elements.Descriptor;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import loadevents.LoadEventInfo;
import loading.LoadAction;
import loading.Loader;
import loading.ParsingLoadable;
import manifest.BaseUrl;
import manifest.DashManifest;
import manifest.Period;
import mediacore.ParserException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;
import sessions.EventDispatcher;
import steering.ReloadTask;
import steering.SteeringManifest;
import steering.SteeringTracker;

@RunWith(RobolectricTestRunner.class)
public class LoadCallbacksTest {
    /**
     * One above Long.MIN_VALUE; the clock-offset test expects it where no offset was resolved.
     */
    private static final long UNSET = -9223372036854775807L;
    /**
     * Both listeners write here, and tests compare whole lists, so entry order matters.
     */
    private final List<String> log = new ArrayList<>();
    private final EventDispatcher events = new EventDispatcher();

    {
        // JUnit makes a new instance per test, so each test starts with exactly one listener and
        // an empty log.
        events.listeners.add(new EventDispatcher.Listener() {
            public void loadStarted(LoadEventInfo info, int dataType, int retryCount) {
                log.add("started " + dataType);
            }

            public void loadCompleted(LoadEventInfo info, int dataType) {
                log.add("completed " + dataType);
            }

            public void loadCanceled(LoadEventInfo info, int dataType) {
                log.add("canceled " + dataType);
            }

            public void loadError(LoadEventInfo info, int dataType, IOException error, boolean failed) {
                // Logs the data type, then the error's boolean flag as passed.
                log.add("error " + dataType + " " + failed);
            }
        });
    }

    /**
     * Steering results go to the same log, so they interleave with the dispatcher's entries in the
     * order they are delivered.
     */
    private final SteeringTracker.Listener listener = new SteeringTracker.Listener() {
        public void onManifest(SteeringManifest manifest) {
            log.add("manifest");
        }

        public void onError(IOException error, boolean unspecifiedTime) {
            log.add("steering error " + unspecifiedTime);
        }
    };

    /**
     * One Period per start time, an empty ImmutableSequence and the given UTC timing;
     * publishTimeMs is in milliseconds.
     */
    static DashManifest manifest(boolean dynamic, long publishTimeMs, Descriptor utcTiming, long... periodStartsMs) {
        List periods = new ArrayList();
        for (long start : periodStartsMs) {
            periods.add(new Period(start));
        }
        return new DashManifest(dynamic, publishTimeMs, new ImmutableSequence(), utcTiming, periods);
    }

    static ParsingLoadable loaded(String uri, Object result) {
        // The result is set up front as if parsing had finished, so the callbacks can be called
        // without a network load.
        ParsingLoadable loadable = new ParsingLoadable(Uri.parse(uri), 4, null);
        loadable.result = result;
        return loadable;
    }

    static long nextTaskInMs() {
        // Delay from now until the last task posted to the main looper; 0 means it was posted to
        // run at once.
        return shadowOf(getMainLooper()).getLastScheduledTaskTime().toMillis() - SystemClock.uptimeMillis();
    }

    @Test
    public void loadsAndAdoptsADashManifest() throws Exception {
        LocalServer server = new LocalServer(Map.of("/a.mpd", "<MPD type=\"static\"><BaseURL>https://a.example/</BaseURL>"
                + "<BaseURL>https://b.example/</BaseURL><Period start=\"PT0S\"/></MPD>"));
        DashSource source = new DashSource(Uri.parse(server.url + "/a.mpd"), events);
        // The load runs on another thread; nowUnixTimeMs turns non-zero once its result has been
        // processed.
        source.refreshTask.run();
        LocalServer.await(() -> source.nowUnixTimeMs != 0);
        assertEquals(List.of("started 4", "completed 4"), log);
        // The source adopts the manifest's base URL list itself, not a copy.
        assertSame(source.manifest.baseUrls, source.baseUrls);
        assertEquals(2, source.baseUrls.size());
        assertFalse(source.dynamic);
        server.server.stop(0);
    }

    @Test
    public void readsEveryDurationFormAndReportsAnUnreadableManifest() throws Exception {
        LocalServer server = new LocalServer(Map.of("/a.mpd", "<MPD><Period start=\"P0Y0M0DT0H1M0.500S\"/></MPD>",
                "/b.mpd", "<MPD><Period start=\"soon\"/></MPD>"));
        DashSource source = new DashSource(Uri.parse(server.url + "/a.mpd"), events);
        source.refreshTask.run();
        LocalServer.await(() -> source.nowUnixTimeMs != 0);
        // One minute plus 0.5 s: 60000 + 500 = 60500 ms.
        assertEquals(60500, source.manifest.getPeriod(0).startMs);
        new DashSource(Uri.parse(server.url + "/b.mpd"), events).refreshTask.run();
        // The unparsable start "soon" fails the second load, logged with the flag true.
        LocalServer.await(() -> log.size() > 3);
        assertEquals(List.of("started 4", "completed 4", "started 4", "error 4 true"), log.subList(0, 4));
        server.server.stop(0);
    }

    @Test
    public void resolvesTheClockOffsetByUtcTiming() throws Exception {
        // Both bodies name the same instant, one in xs:dateTime form and one in ISO form with a
        // numeric offset.
        LocalServer server = new LocalServer(Map.of("/xs", "2024-01-01T00:00:10Z", "/iso", "2024-01-01T00:00:10.000+0000"));
        // Each row is a UTC timing scheme and its value; ntp and sundial get none.
        String[][] timings = {{"direct:2014", "2024-01-01T00:00:10Z"}, {"http-xsdate:2012", server.url + "/xs"},
            {"http-iso:2014", server.url + "/iso"}, {"ntp:2014", ""}, {"sundial:2014", ""}};
        long[] offsets = new long[timings.length];
        // Lets the ntp case read network time from the shadow clock.
        ShadowSystemClock.setNetworkTimeAvailable(true);
        for (int i = 0; i < timings.length; i++) {
            DashSource source = new DashSource(Uri.parse("https://a.example/live.mpd"), events);
            Descriptor timing = new Descriptor("urn:mpeg:dash:utc:" + timings[i][0], timings[i][1]);
            new DispatchAdapter(0, source).onLoadSucceeded(loaded("https://c.example/", manifest(true, UNSET, timing, 0)), 5000, 300);
            LocalServer.await(() -> source.nowUnixTimeMs != 0);
            offsets[i] = source.clockOffsetMs;
        }
        // Epoch milliseconds of the instant held by both server bodies and the direct value.
        long serverTimeMs = 1704067210000L;
        // Direct timing: the server time minus the 5000 passed to onLoadSucceeded.
        assertEquals(serverTimeMs - 5000, offsets[0]);
        // HTTP timings: offset plus the current elapsed realtime gives back the server time.
        assertEquals(serverTimeMs, offsets[1] + SystemClock.elapsedRealtime());
        assertEquals(serverTimeMs, offsets[2] + SystemClock.elapsedRealtime());
        // ntp resolves to some offset, while sundial is not resolved and stays UNSET.
        assertNotEquals(UNSET, offsets[3]);
        assertEquals(UNSET, offsets[4]);
        server.server.stop(0);
    }

    @Test
    public void retriesStaleManifestsThenFails() {
        DashSource source = new DashSource(Uri.parse("https://a.example/live.mpd"), events);
        // Dynamic, published at 1000 ms, with periods starting at 0, 10000 and 20000.
        DashManifest old = manifest(true, 1000, null, 0, 10000, 20000);
        source.manifest = old;
        DispatchAdapter adapter = new DispatchAdapter(0, source);
        // Out of sync: three old periods remain but the new manifest has one.
        for (long delayMs : new long[]{0, 1000, 2000}) {
            adapter.onLoadSucceeded(loaded("https://c.example/", manifest(true, 2000, null, 0)), 5000, 300);
            // Each out-of-sync load posts a reload, after 0, then 1000, then 2000 ms.
            assertEquals(delayMs, nextTaskInMs());
        }
        adapter.onLoadSucceeded(loaded("https://c.example/", manifest(true, 2000, null, 0)), 5000, 300);
        // The fourth such load sets a DashManifestStaleException as the fatal error and keeps the
        // old manifest.
        assertTrue(source.fatalError instanceof DashManifestStaleException);
        assertSame(old, source.manifest);

        // Stale: published no later than the expired manifest (µs); a later one is adopted.
        source.staleManifestCount = 0;
        // A publish time of 5000 ms is 5000000 µs, equal to this, so the next manifest is stale;
        // fresh's 6000 ms is 6000000 µs, later, so it is adopted.
        source.publishTimeMs = 5000000;
        adapter.onLoadSucceeded(loaded("https://c.example/", manifest(true, 5000, null, 20000)), 5000, 300);
        assertEquals(1, source.staleManifestCount);
        DashManifest fresh = manifest(true, 6000, null, 20000);
        adapter.onLoadSucceeded(loaded("https://c.example/", fresh), 5000, 300);
        assertSame(fresh, source.manifest);
        assertEquals(0, source.staleManifestCount);
        // fresh starts at the old third period (20000), so two periods are dropped and the first
        // id becomes 2.
        assertEquals(2, source.firstPeriodId);
    }

    @Test
    public void excludesAFailingBaseUrlOrRetriesTheLoad() {
        DashSource source = new DashSource(Uri.parse("https://a.example/m.mpd"), events);
        // Two base URLs, so the first failure can fall back to the second.
        source.baseUrls = new ImmutableSequence(new BaseUrl("https://a.example/m.mpd"), new BaseUrl("https://b.example/m.mpd"));
        DispatchAdapter adapter = new DispatchAdapter(0, source);
        ParsingLoadable loadable = loaded("https://a.example/m.mpd", null);
        // A 404 with a fallback left returns RETRY, excludes the failing URL until 10000 + 300000
        // = 310000, and posts a reload at once.
        assertSame(Loader.RETRY, adapter.onLoadError(loadable, 10000, 50, new HttpStatusException(404), 1));
        assertEquals(310000L, source.excludedUntil.get("https://a.example/m.mpd"));
        assertEquals(0, nextTaskInMs());
        // With one location left there is no fallback: retry after the policy's delay, or give up.
        LoadAction retry = adapter.onLoadError(loadable, 10000, 50, new HttpStatusException(404), 2);
        assertEquals(1000, retry.retryDelayMs);
        // A ParserException is not retried, even at error count 1.
        assertSame(Loader.DONT_RETRY, adapter.onLoadError(loadable, 10000, 50, new ParserException("bad"), 1));
        // onLoadCompleted with the final true is logged as a cancel.
        adapter.onLoadCompleted(loadable, 10000, 50, true);
        // Each onLoadError logs an error; the flag is true for the first and third, false for the
        // retried second.
        assertEquals(List.of("error 4 true", "error 4 false", "error 4 true", "canceled 4"), log);
    }

    @Test
    public void loadsAndReloadsTheSteeringManifest() throws Exception {
        // The first body sets a 10 s TTL and a relative reload URI; the second has neither.
        LocalServer server = new LocalServer(Map.of("/steer", "{\"VERSION\":1,\"TTL\":10,\"RELOAD-URI\":\"next\"}",
                "/next", "{\"VERSION\":1}"));
        SteeringTracker tracker = new SteeringTracker(events, listener);
        tracker.serverUri = Uri.parse(server.url + "/steer");
        // Without started the tracker reports nothing (see handlesSteeringErrors).
        tracker.started = true;
        new ReloadTask(tracker, 0).run();
        LocalServer.await(() -> log.contains("manifest"));
        // "next" resolves against /steer, so the server URI becomes /next.
        assertEquals(Uri.parse(server.url + "/next"), tracker.serverUri);
        // A TTL of 10 s schedules the reload 10 × 1000 = 10000 ms ahead.
        assertEquals(10000, nextTaskInMs());
        // Advancing the looper 10 s runs that reload, which fetches /next.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
        LocalServer.await(() -> log.size() == 6);
        assertEquals(List.of("/steer", "/next"), server.hits);
        assertEquals(List.of("started 8", "completed 8", "manifest", "started 8", "completed 8", "manifest"), log);
        // The second manifest has no TTL, so the next reload is 300000 ms away.
        assertEquals(300000, nextTaskInMs());
        server.server.stop(0);
    }

    @Test
    public void handlesSteeringErrors() {
        SteeringTracker tracker = new SteeringTracker(events, listener);
        DispatchAdapter adapter = new DispatchAdapter(5, tracker);
        ParsingLoadable loadable = loaded("https://s.example/steer", null);
        // Before start, errors return DONT_RETRY and nothing is logged, not even a transfer start.
        assertSame(Loader.DONT_RETRY, adapter.onLoadError(loadable, 0, 0, new IOException(), 1));
        adapter.onTransferStart(loadable, 0, 0, 0);
        assertTrue(log.isEmpty());

        tracker.started = true;
        tracker.manifest = new SteeringManifest(7000, null);
        // With a manifest built with 7000, a plain IOException schedules the reload 7000 ms ahead.
        assertSame(Loader.DONT_RETRY, adapter.onLoadError(loadable, 0, 0, new IOException(), 1));
        assertEquals(7000, nextTaskInMs());
        loadable.dataSource.lastHeaders = Map.of("Retry-After", List.of("30"));
        // A 429 with Retry-After 30 uses that header: 30 × 1000 = 30000 ms.
        adapter.onLoadError(loadable, 0, 0, new HttpStatusException(429), 1);
        assertEquals(30000, nextTaskInMs());
        adapter.onLoadError(loadable, 0, 0, new HttpStatusException(410), 1);
        // A 410 schedules nothing: after idling no task remains, which ZERO shows.
        shadowOf(getMainLooper()).idle();
        assertEquals(Duration.ZERO, shadowOf(getMainLooper()).getNextScheduledTaskTime());
        // Dispatcher errors are logged at once, while the steering listener's arrive only at the
        // idle, so they come last; only the 410 is flagged true.
        assertEquals(List.of("error 8 false", "error 8 false", "error 8 true",
                "steering error false", "steering error false", "steering error true"), log);
    }
}
