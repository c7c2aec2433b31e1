/*
 * Exercises AdsBridgeHost through its many constructors, each giving it a different role: a speed
 * timeline, a link between two GlStage frame stages, a lifecycle event dispatcher, a serial
 * executor, a shared injector, an output release handle, a consent value provider, an ad event
 * sink feeding a MethodChannel, and a preload method-call handler. Under Robolectric, work posted
 * to the main looper runs only when a test idles it, and several tests rely on that to check that
 * events are deferred and then arrive in order. Helpers build stub speed providers, logging
 * GlStage proxies, a recording Channel and a method-call driver that turns each Result callback
 * into a comparable value.
 */
package app.ads.bridge;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.*;
import androidx.lifecycle.*;
import com.google.android.gms.internal.consent_sdk.*;
import common.SpeedProvider;
import core.*;
import io.flutter.embedding.engine.loader.FlutterLoader;
import io.flutter.plugin.common.MethodCall;
import java.util.*;
import java.util.concurrent.*;
import mobileads.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import output.*;
import registry.RegistryKey;
import videoframe.TextureInfo;

@RunWith(RobolectricTestRunner.class)
public class RolesTest {
    /**
     * Equals Long.MIN_VALUE + 1; the stub answers it once no speed change is left, and
     * getOutputTime must refuse it as an input time.
     */
    static final long UNSET = -9223372036854775807L;

    /**
     * The stub ignores the time it is asked about and hands out speeds and change times in call
     * order, so each getSpeed call consumes one speed and reading past the last one throws.
     */
    static SpeedProvider speeds(long[] changes, float... speeds) {
        return new SpeedProvider() {
            int speed, change;

            public float getSpeed(long timeUs) {
                return speeds[speed++];
            }

            public long getNextSpeedChangeTime(long timeUs) {
                return change < changes.length ? changes[change++] : UNSET;
            }
        };
    }

    @Test
    public void speedTimelineMapsTimesBothWays() {
        // Speed 2 until input time 1000, then 1: input 1500 gives 1000/2 + 500/1 = 1000 output,
        // and output 700 gives 1000 input for the first 500 plus 200 more at speed 1 = 1200.
        AdsBridgeHost timeline = new AdsBridgeHost(speeds(new long[]{1000}, 2f, 1f));
        assertEquals(1000, timeline.getOutputTime(1500));
        assertEquals(1200, timeline.getInputTime(700));
    }

    @Test
    public void speedTimelineRefusesBadSpeedsChangesAndTimes() {
        // The constructor itself throws for a zero speed and for two changes at the same time
        // (500, 500), so the schedule is checked when the host is built.
        assertThrows(IllegalStateException.class, () -> new AdsBridgeHost(speeds(new long[]{10}, 1f, 0f)));
        assertThrows(IllegalStateException.class, () -> new AdsBridgeHost(speeds(new long[]{500, 500}, 1f, 1f, 1f)));
        // With no change times the single speed 1 holds forever, yet negative times and UNSET are
        // still refused as arguments.
        AdsBridgeHost timeline = new AdsBridgeHost(speeds(new long[0], 1f));
        assertThrows(IllegalArgumentException.class, () -> timeline.getOutputTime(-1));
        assertThrows(IllegalArgumentException.class, () -> timeline.getOutputTime(UNSET));
    }

    // Logs each call as "stage: first letter of the method, texture@time".
    static GlStage stage(String name, List<String> log) {
        // Methods without arguments log only their first letter; any other stage method must take
        // the TextureInfo first, because args[0] is cast to it.
        return ViewsTest.proxy(GlStage.class, (proxy, method, args) -> log.add(name + ": " + method.getName().charAt(0)
                + (args == null ? "" : ((TextureInfo) args[0]).texId + (args.length > 1 ? "@" + args[1] : ""))));
    }

    @Test
    public void frameChainFeedsTheNextStageAndReleasesToThePrevious() {
        List<String> log = new ArrayList<>();
        TaskExecutor executor = new TaskExecutor(Runnable::run);
        // The executor runs each task inline, so every stage call is logged before the next line
        // of the test runs.
        AdsBridgeHost chain = new AdsBridgeHost(null, stage("previous", log), stage("next", log), executor);
        TextureInfo first = new TextureInfo(1, 0, 4, 4);
        // Two ready signals give the next stage room for two frames, so texture 1 at 10 and
        // texture 2 at 20 are queued, while texture 1 at 30, sent after the release, finds no room
        // and is held.
        chain.onOutputFrameAvailable(first, 10);
        chain.onReadyToAcceptInputFrame();
        chain.onReadyToAcceptInputFrame();
        chain.onOutputFrameAvailable(new TextureInfo(2, 0, 4, 4), 20);
        chain.onInputFrameProcessed(first);
        chain.onOutputFrameAvailable(first, 30);
        chain.onFlush();
        chain.onCurrentOutputStreamEnded();
        // The flush drops the frame at 30, so the previous stage is flushed to get its texture back.
        assertEquals(List.of("next: q1@10", "next: q2@20", "previous: r1", "previous: f", "next: s", "previous: f"), log);
        // Passing the same object, here null, as both the previous and the next stage is refused,
        // with a message naming it.
        assertEquals("Creating a self loop in the chain: null",
                assertThrows(IllegalArgumentException.class, () -> new AdsBridgeHost(null, null, null, executor)).getMessage());
    }

    @Test
    public void oneEndOfStreamReachesTheConsumerOnce() {
        List<String> log = new ArrayList<>();
        ArrayDeque<Runnable> queue = new ArrayDeque<>();
        // A one-element array lets the producer lambda reach the chain, which is built after it.
        AdsBridgeHost[] chain = new AdsBridgeHost[1];
        // Like a real producer, it ends its output, which the chain listens to, when its input ends.
        GlStage producer = ViewsTest.proxy(GlStage.class, (proxy, method, args) -> {
            log.add("previous: " + method.getName().charAt(0));
            // Reporting end-of-stream back from a signal call would loop if the chain passed the
            // same end on twice.
            if (method.getName().startsWith("signal")) chain[0].onCurrentOutputStreamEnded();
            return null;
        });
        chain[0] = new AdsBridgeHost(null, producer, stage("next", log), new TaskExecutor(queue::add));
        chain[0].onCurrentOutputStreamEnded();
        // At most 50 queued tasks are run, so a chain that kept re-posting ends the loop instead
        // of hanging, and the isEmpty check below then fails.
        for (int i = 0; i < 50 && !queue.isEmpty(); i++) queue.poll().run();
        // The next stage gets its end-of-stream signal once and the producer is flushed once.
        assertEquals(List.of("next: s", "previous: f"), log);
        assertTrue(queue.isEmpty());
    }

    @Test
    public void lifecycleEventsRunInOrderAheadOfQueuedWork() {
        // A LifecycleOwner whose getLifecycle returns null is enough; the host keeps its own
        // LifecycleRegistry in first.
        AdsBridgeHost dispatch = new AdsBridgeHost((LifecycleOwner) () -> null);
        LifecycleRegistry registry = (LifecycleRegistry) dispatch.first;
        List<Object> seen = new ArrayList<>();
        // This runnable is posted before either event, yet it sees both once the looper idles.
        new Handler(getMainLooper()).post(() -> seen.addAll(registry.events));
        // The first event is dispatched at once; the second is posted, and it goes ahead of the
        // runnable already queued above.
        dispatch.postDispatchRunnable(Lifecycle.Event.ON_CREATE);
        dispatch.postDispatchRunnable(Lifecycle.Event.ON_START);
        assertEquals(List.of(Lifecycle.Event.ON_CREATE), registry.events);
        shadowOf(getMainLooper()).idle();
        assertEquals(List.of(Lifecycle.Event.ON_CREATE, Lifecycle.Event.ON_START), registry.events);
        assertEquals(registry.events, seen);
    }

    @Test
    public void serialExecutorRunsTasksOneAtATimeInOrder() throws Exception {
        // Four pool threads give the tasks room to overlap if the host did not run them one at a
        // time.
        ExecutorService pool = Executors.newFixedThreadPool(4);
        AdsBridgeHost serial = new AdsBridgeHost(pool);
        // StringBuffer is used because the appends come from several pool threads.
        StringBuffer log = new StringBuffer();
        for (int i = 1; i <= 9; i++) {
            int task = i;
            serial.execute(() -> {
                log.append('(').append(task);
                // Yielding between the two appends invites another task to interleave, which would
                // break the "(n)" pairs.
                Thread.yield();
                log.append(')');
            });
        }
        // The shutdown task is queued after the nine, so the pool terminates only after they have
        // all run.
        serial.execute(pool::shutdown);
        assertTrue(pool.awaitTermination(10, TimeUnit.SECONDS));
        assertEquals("(1)(2)(3)(4)(5)(6)(7)(8)(9)", log.toString());
    }

    @Test
    public void getInstanceBuildsOneSharedInjector() {
        AdsBridgeHost injector = AdsBridgeHost.getInstance();
        assertSame(injector, AdsBridgeHost.getInstance());
        FlutterLoader loader = (FlutterLoader) injector.first;
        // The injector's loader gets a FlutterJNI and shares its executor service with the
        // injector's third field.
        assertTrue(injector.kind == 23 && loader.flutterJNI != null && loader.executorService == injector.third);
    }

    @Test
    public void releaseLowersTheCountAndRefusesUnknownHandles() {
        OutputManager manager = new OutputManager();
        RefCountedEntry entry = new RefCountedEntry();
        entry.refCount = 2;
        manager.entriesByKey.put(new RegistryKey("out"), entry);
        // The host holds the manager, and its second field holds the key it releases against.
        AdsBridgeHost outputs = new AdsBridgeHost(manager, new RegistryKey("out"));
        handles.Handle handle = new handles.Handle();
        ((HashMap) outputs.first).put(handle, outputs.second);
        // The release drops the entry's refCount from 2 to 1; a second release of the same handle
        // throws NullPointerException and leaves the count as it is.
        outputs.release(handle);
        assertEquals(1, entry.refCount);
        assertThrows(NullPointerException.class, () -> outputs.release(handle));
    }

    @Test
    public void consentProviderBuildsANewValueOnEachCall() {
        Application application = RuntimeEnvironment.getApplication();
        AdsBridgeHost provider = new AdsBridgeHost(0, (b7_2) a_2::new, new y5_2(application), (b7_2) z_2::new);
        a0_2 first = (a0_2) provider.d();
        a0_2 second = (a0_2) provider.d();
        assertTrue(first.application == application && first.executor == f0_2.b && first.consentValue != second.consentValue);
    }

    // The Dart side; events must arrive on the main thread.
    static class Channel extends io.flutter.plugin.common.MethodChannel {
        /**
         * events keeps each argument map; names keeps just its eventName, for order checks.
         */
        final List<Map> events = new ArrayList<>();
        final List<Object> names = new ArrayList<>();

        @Override
        public void invokeMethod(String method, Object arguments) {
            // A call that arrives off the main thread, or under another method name, fails the
            // assertion inside invokeMethod.
            assertTrue(Looper.getMainLooper().isCurrentThread() && method.equals("onAdEvent"));
            events.add((Map) arguments);
            names.add(((Map) arguments).get("eventName"));
        }
    }

    @Test
    public void adEventsGoOverTheChannelInOrder() {
        Channel channel = new Channel();
        AdsBridgeHost ads = new AdsBridgeHost(channel);
        ads.trackAd(new InterstitialAdHolder(3, ads, "unit", null, null), 3);
        // An empty ad unit id is refused as soon as the ad is tracked.
        assertThrows(IllegalArgumentException.class, () -> ads.trackAd(new InterstitialAdHolder(3, ads, "", null, null), 3));
        ads.onAdLoaded(3, null);
        ads.onAdFailedToLoad(3, new LoadAdError(1, "domain", "no fill"));
        ads.onAppEvent(3, "name", "data");
        ads.onRewardedAdUserEarnedReward(3, new RewardItem(5, "coins"));
        AdsBridgeHost.postEvent(ads, new HashMap(Map.of("eventName", "custom")));
        // Every callback, including the static postEvent, only posts to the main looper, so the
        // channel stays empty until the looper idles.
        assertEquals(0, channel.events.size());
        shadowOf(getMainLooper()).idle();
        assertEquals(List.of("onAdLoaded", "onAdFailedToLoad", "onAppEvent", "onRewardedAdUserEarnedReward", "custom"),
                channel.names);
    }

    // An error answers "code: message".
    static Object call(AdsBridgeHost handler, String method, String className, Object... arguments) {
        // The map holds className plus the alternating key/value pairs, so an odd count of pairs
        // throws.
        Map map = new HashMap();
        map.put("className", className);
        for (int i = 0; i < arguments.length; i += 2) map.put(arguments[i], arguments[i + 1]);
        Object[] answer = {"none"};
        // The Result proxy records its name for notImplemented (no arguments), the value for
        // success (one argument), or "code: message" for error; "none" stays if nothing answers.
        handler.onMethodCall(new MethodCall("MobileAds#" + method, map), ViewsTest.proxy(io.flutter.plugin.common.MethodChannel.Result.class,
                (proxy, result, args) -> answer[0] = args == null ? result.getName() : args.length == 1 ? args[0]
                        : args[0] + ": " + args[1]));
        return answer[0];
    }

    @Test
    public void preloadChannelStartsPollsAndDestroysPreloaders() {
        Channel channel = new Channel();
        AdsBridgeHost tracker = new AdsBridgeHost(channel);
        AdsBridgeHost preload = new AdsBridgeHost(0, RuntimeEnvironment.getApplication(), tracker, channel);
        String ad = "InterstitialAd", id = "preloadId";
        // A buffer of two makes two ads available at once.
        assertNull(call(preload, "startPreloading", ad, id, "i", "adUnitId", "unit-i", "bufferSize", 2));
        assertEquals(true, call(preload, "isPreloadedAdAvailable", ad, id, "i"));
        assertEquals(2, call(preload, "getNumAdsAvailable", ad, id, "i"));
        Map config = Map.of("adUnitId", "unit-i", "bufferSize", 2);
        assertEquals(config, call(preload, "getPreloadConfiguration", ad, id, "i"));
        assertEquals(config, ((Map) call(preload, "getPreloadConfigurations", ad)).get("i"));
        assertEquals(Map.of("adUnitId", "unit-i"), call(preload, "pollAd", ad, id, "i", "adId", 11));
        call(preload, "pollAd", ad, id, "i", "adId", 12);
        // The buffer held two ads, so the third poll gets null.
        assertNull(call(preload, "pollAd", ad, id, "i", "adId", 13));
        // Without bufferSize the rewarded preloader is exhausted by its first poll.
        call(preload, "startPreloading", "RewardedAd", id, "r", "adUnitId", "unit-r");
        assertEquals(Map.of("adUnitId", "unit-r"), call(preload, "pollAd", "RewardedAd", id, "r", "adId", 21));
        call(preload, "startPreloading", "AppOpenAd", id, "a", "adUnitId", "unit-a", "bufferSize", 3);
        call(preload, "pollAd", "AppOpenAd", id, "a", "adId", 31);
        // The tracker keeps only ads that a poll handed out, so 13, which found an empty buffer,
        // is missing.
        assertEquals(Set.of(11, 12, 21, 31), ((Map) tracker.second).keySet());
        assertNull(call(preload, "destroyPreloader", "AppOpenAd", id, "a"));
        assertEquals(false, call(preload, "isPreloadedAdAvailable", "AppOpenAd", id, "a"));
        assertNull(call(preload, "destroyAllPreloaders", "RewardedAd"));
        assertNull(call(preload, "getPreloadConfiguration", "RewardedAd", id, "r"));
        shadowOf(getMainLooper()).idle();
        // The poll that takes the last buffered ad sends onAdsExhausted before that ad's
        // onAdLoaded, a poll on an empty buffer sends nothing, and each startPreloading sends
        // onAdPreloaded.
        assertEquals(List.of("onAdPreloaded", "onAdLoaded", "onAdsExhausted", "onAdLoaded", "onAdPreloaded", "onAdsExhausted",
                "onAdLoaded", "onAdPreloaded", "onAdLoaded"), channel.names);
    }

    @Test
    public void preloadChannelRefusesMissingArgumentsAndOtherClasses() {
        AdsBridgeHost preload = new AdsBridgeHost(0, null, null, null);
        // pollAd is given no adId here, which is reported as missing arguments.
        assertEquals("PreloadError: Missing arguments.", call(preload, "pollAd", "RewardedAd", "preloadId", "p"));
        assertEquals("PreloadError: Unsupported className: BannerAd", call(preload, "destroyPreloader", "BannerAd"));
        // A method the handler does not know answers notImplemented, even with a null className.
        assertEquals("notImplemented", call(preload, "initialize", null));
    }
}
