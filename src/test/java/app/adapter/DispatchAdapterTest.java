/*
 * Robolectric tests that each build a DispatchAdapter around one object (an ID3 reader, a player
 * controller, a message dispatcher, a WebView provider factory, a platform view host, flows, ad
 * callbacks, a remote service call, an event database and a completer target) and check what
 * reaches that object. Work the adapter posts to the main looper only shows after
 * shadowOf(getMainLooper()).idle(), so several tests assert once before idling and again after.
 * The shared sink and the sent list record event order across each test.
 */
package app.adapter;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import adevents.AdEvent;
import adloading.AdLoader;
import adservice.AdClientState;
import adservice.RemoteService;
import adservice.ServiceClient;
import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.View;
import bridge.CompleterTarget;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.internal.ads.bq;
import com.google.android.gms.internal.ads.ef;
import com.google.android.gms.internal.ads.pt;
import com.google.android.gms.internal.ads.qq1;
import com.google.common.util.concurrent.ListenableFuture;
import dispatch.MessageDispatcher;
import extract.ArrayInput;
import futures.Completer;
import io.flutter.embedding.engine.renderer.FlutterRenderer;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel.EventSink;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import mediacore.Metadata;
import mediacore.PlaybackEvent;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import platformview.PlatformViewHost;
import playback.PlayerController;
import provide.ValueSource;
import reports.TaskListener;
import requests.RequestParcel;
import tags.Id3Frame;
import tasks.TaskSource;

@RunWith(RobolectricTestRunner.class)
public class DispatchAdapterTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Filled by the sinks in delivery order; tests compare it with whole expected lists, so order
     * matters.
     */
    private final List<Object> sent = new ArrayList<>();
    /**
     * Shared sink: success records the event as is, while error records only "code:message" and
     * drops details.
     */
    private final EventSink sink = new EventSink() {
        public void success(Object event) {
            sent.add(event);
        }

        public void error(String code, String message, Object details) {
            sent.add(code + ":" + message);
        }
    };

    // An ID3v2 tag of the given version holding one frame, as ISO-8859-1 text.
    static String tag(int version, String id, String body) {
        // Header: "ID3", the version byte, zero revision and flags, then four size bytes whose
        // last is 10 + body length, covering the frame header and body; as one syncsafe byte that
        // sum must stay below 128. Frame: a four-char id, three zero bytes and a one-byte size,
        // two flag bytes, then the body. Example: "\3Song\0" has length 6, so the size byte is 16
        // and the whole tag is 26 chars.
        return "ID3" + (char) version + "\0\0\0\0\0" + (char) (10 + body.length()) + id + "\0\0\0" + (char) body.length() + "\0\0" + body;
    }

    static ArrayInput input(String text) {
        // ISO-8859-1 turns each char below 256 into one byte of the same value, so the chars built
        // by tag() become the exact header bytes.
        return new ArrayInput(text.getBytes(StandardCharsets.ISO_8859_1));
    }

    @Test
    public void readsTheFirstId3TagAndStepsOverTheRest() {
        // The test expects the value "Song", so the leading byte and the trailing zero of the body
        // are not part of the value.
        String first = tag(4, "TIT2", "\3Song\0");
        // A second tag, version 3, that must be stepped over rather than returned.
        String second = tag(3, "TXXX", "\0k\0v");
        String mpegFrame = "\u00FF\u00FB\u0090\u0064\0\0\0\0\0\0";
        ArrayInput input = input(first + second + mpegFrame);
        // Only the first tag's frame comes back, although both tags are read past.
        Metadata metadata = new DispatchAdapter(9).readMetadataFrame(input, null, 4);
        assertEquals(1, metadata.entries.size());
        Id3Frame frame = (Id3Frame) metadata.entries.get(0);
        assertEquals("TIT2", frame.id);
        assertEquals("Song", frame.value);
        // The peek position stops right after the second tag, where the MPEG bytes begin.
        assertEquals(first.length() + second.length(), input.peekPosition);

        // No tag gives null; a tag behind junk is found only within `maxFrames` shifts.
        assertNull(new DispatchAdapter(9).readMetadataFrame(input(mpegFrame), null, 4));
        String junkThenTag = "\1\2" + second + mpegFrame;
        // Two junk bytes stand before the tag, so a limit of 1 misses it.
        assertNull(new DispatchAdapter(9).readMetadataFrame(input(junkThenTag), null, 1));
        input = input(junkThenTag);
        // With a limit of 2 the tag is found.
        assertEquals("TXXX", ((Id3Frame) new DispatchAdapter(9).readMetadataFrame(input, null, 2).entries.get(0)).id);
        // The body "\0k\0v" makes a 24-char tag, so the position is 2 + 24 = 26.
        assertEquals(2 + second.length(), input.peekPosition);
    }

    @Test
    public void runsPlayerCommandsInOrderOnTheMainThread() throws Exception {
        // Registers 10000 ms of media with no preparation delay for this path, so prepare() on the
        // shadow player succeeds at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("story.mp4"), new ShadowMediaPlayer.MediaInfo(10000, 0));
        MediaPlayer player = new MediaPlayer();
        player.setDataSource("story.mp4");
        player.prepare();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View view = new View(activity);
        activity.setContentView(view);
        PlayerController controller = new PlayerController(player, view, new EventSink() {
            public void success(Object event) {
                // Marks each event with " on main" when it runs on the main looper's thread,
                // proving where delivery happens.
                sent.add(event + (Looper.myLooper() == getMainLooper() ? " on main" : ""));
            }

            public void error(String code, String message, Object details) {
            }
        });
        DispatchAdapter adapter = new DispatchAdapter(0, controller);
        // seekTo updates the controller's own fields at once (atStart, then position), while the
        // player calls wait for the looper.
        adapter.seekTo(0, true);
        assertTrue(controller.atStart);
        adapter.onStart();
        adapter.seekTo(4000, false);
        assertEquals(4000, controller.position);
        adapter.setVolume(0.5f);
        adapter.dispatchEvent(new PlaybackEvent("playing"));
        adapter.onSizeChanged(320, 240);
        // A view that is not in a layout yet is sized too.
        View detached = new View(activity);
        new DispatchAdapter(0, new PlayerController(player, detached, null)).onSizeChanged(320, 240);
        adapter.dispatchEvent(new PlaybackEvent("ended"));
        // Nothing has reached the sink yet: events and player commands are posted to the main
        // looper, not run inline.
        assertEquals(List.of(), sent);
        // Idling runs the posted work in posting order: start, seek, volume, both resizes and the
        // two events.
        shadowOf(getMainLooper()).idle();
        assertTrue(player.isPlaying());
        assertEquals(4000, shadowOf(player).getCurrentPositionRaw());
        assertEquals(0.5f, shadowOf(player).getLeftVolume(), 0);
        // The layout height is taken from the second argument of onSizeChanged.
        assertEquals(240, view.getLayoutParams().height);
        assertEquals(240, detached.getLayoutParams().height);
        assertEquals(List.of("playing on main", "ended on main"), sent);
        // pause is checked without idling, so the player must already have stopped when the call
        // returns.
        adapter.pause();
        assertFalse(player.isPlaying());
    }

    @Test
    public void forwardsFlutterMessages() throws Exception {
        // Handlers are keyed by channel name; "echo" replies with the message it got.
        DispatchAdapter messenger = new DispatchAdapter(0, new MessageDispatcher());
        List<ByteBuffer> seen = new ArrayList<>();
        messenger.setMessageHandler("echo", (message, reply) -> {
            seen.add(message);
            reply.reply(message);
        });
        ByteBuffer message = ByteBuffer.wrap(new byte[]{7});
        ByteBuffer[] replied = new ByteBuffer[1];
        // The reply reaches this callback as the very same buffer instance; the second send has no
        // callback but still reaches the handler, making two deliveries.
        messenger.send("echo", message, reply -> replied[0] = reply);
        messenger.send("echo", message);
        // Both sends are delivered only when the main looper idles.
        shadowOf(getMainLooper()).idle();
        assertSame(message, replied[0]);
        assertEquals(2, seen.size());

        CountDownLatch onQueue = new CountDownLatch(1);
        messenger.setMessageHandler("queued", (m, reply) -> {
            // A handler on a background task queue runs on a thread without a Looper; the latch
            // proves this within 5 s with no idling.
            if (Looper.myLooper() == null) {
                onQueue.countDown();
            }
        }, messenger.makeBackgroundTaskQueue(new BinaryMessenger.TaskQueueOptions()));
        messenger.send("queued", message);
        assertTrue(onQueue.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void wrapsWebViewProviderObjects() {
        // Answers every call on its proxy, toString included, with "statics".
        InvocationHandler statics = (proxy, method, args) -> "statics";
        // The WebView APK's factory answers each call through a handler too.
        DispatchAdapter provider = new DispatchAdapter(0, Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{WebViewProviderFactoryBoundaryInterface.class}, (proxy, method, args) -> method.getName().equals("createWebView")
                        ? null : method.getName().equals("getSupportedFeatures") ? new String[]{"MULTI_PROFILE"} : statics));
        // getStatics gives back an object whose toString reaches the statics handler, so the
        // handler returned by the factory ends up behind an object that dispatches to it.
        assertEquals("statics", provider.getStatics().toString());
        assertNull(provider.createWebView(null));
        // getWebViewFeatures passes on the factory's getSupportedFeatures array.
        assertArrayEquals(new String[]{"MULTI_PROFILE"}, provider.getWebViewFeatures());
    }

    @Test
    public void movesTheSurfaceCallbackBetweenProducers() {
        Object callback = new Object();
        // The host holds the view and the callback that the test later looks for on each producer.
        PlatformViewHost host = new PlatformViewHost(new View(context), callback);
        DispatchAdapter lifecycle = new DispatchAdapter(0, host);
        FlutterRenderer first = new FlutterRenderer();
        FlutterRenderer second = new FlutterRenderer();
        lifecycle.setSurface(first);
        lifecycle.onResume();
        // After setSurface and onResume, the callback is the first producer's listener.
        assertSame(callback, first.listener);
        lifecycle.setSurface(second);
        // Switching producers clears the old producer's listener.
        assertNull(first.listener);
        lifecycle.onResume();
        // onStop clears the current listener, drops the producer and sets the view's alpha to 0.
        lifecycle.onStop();
        assertNull(second.listener);
        assertNull(host.producer);
        assertEquals(0f, host.view.getAlpha(), 0);
    }

    @Test
    public void collectsFlowsAndKeepsTheSuspendMarker() {
        List<Object> values = new ArrayList<>();
        FlowCollector collector = (value, continuation) -> values.add(value);
        // Emits 1 and 2, then returns "done", which collect must not pass on.
        Flow upstream = (c, continuation) -> {
            c.emit(1, continuation);
            c.emit(2, continuation);
            return "done";
        };
        // Built with 7, the adapter's collect returns Unit.INSTANCE after all values arrive.
        assertSame(Unit.INSTANCE, new DispatchAdapter(7, upstream).collect(collector, null));
        assertEquals(List.of(1, 2), values);
        qq1 suspending = (c, continuation) -> IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // When the upstream returns COROUTINE_SUSPENDED, collect returns that same marker, so its
        // caller suspends.
        assertSame(IntrinsicsKt.getCOROUTINE_SUSPENDED(), new DispatchAdapter(0, suspending).collect(collector, null));
    }

    @SuppressWarnings("unchecked")
    static <T extends Throwable> void raise(Throwable error) throws T {
        // The cast to T is erased, so any Throwable passes through undeclared; with T as
        // RuntimeException a lambda can throw the checked RemoteException.
        throw (T) error;
    }

    @Test
    public void handlesAdCallbacks() throws Exception {
        // An AdEvent reaches the sink through error, not success.
        new DispatchAdapter(0, sink).onEvent(new AdEvent(3, "No fill"));
        assertEquals(List.of("3:No fill"), sent);

        pt ad = new pt("BANNER");
        Object[] loaded = new Object[2];
        // The listener records the ad and the looper it runs on.
        new DispatchAdapter(0, (TaskListener) a -> {
            loaded[0] = a;
            loaded[1] = Looper.myLooper();
        }).onAdLoaded(ad);
        // onAdLoaded posts the listener call, so it runs on the main looper only at this idle.
        shadowOf(getMainLooper()).idle();
        assertArrayEquals(new Object[]{ad, getMainLooper()}, loaded);

        // The banner future is completed on the main looper: pending before idle, then holding an
        // ad whose format is BANNER.
        ListenableFuture banner = new DispatchAdapter(0, new AdLoader(context)).requestBannerAd();
        assertFalse(banner.isDone());
        shadowOf(getMainLooper()).idle();
        assertEquals("BANNER", ((pt) banner.get()).format);
        ListenableFuture failed = new DispatchAdapter(0, new AdLoader(null)).requestBannerAd();
        // With a null context the future has already failed without any idle (otherwise get would
        // block), and its cause is the NullPointerException.
        ExecutionException error = assertThrows(ExecutionException.class, failed::get);
        assertTrue(error.getCause() instanceof NullPointerException);

        NativeAdView view = new NativeAdView(context);
        List<Object> media = new ArrayList<>();
        // clearMediaContent calls the lambda put here once, with null.
        view.t = media::add;
        new DispatchAdapter(0, view).clearMediaContent();
        assertEquals(Arrays.asList((Object) null), media);
        // raise makes the lambda throw RemoteException; the next call must return without
        // throwing.
        view.t = m -> DispatchAdapterTest.<RuntimeException>raise(new RemoteException());
        new DispatchAdapter(0, view).clearMediaContent();
    }

    @Test
    public void makesRemoteCall63AndReportsSuccess() {
        List<Object> read = new ArrayList<>();
        ServiceClient client = new ServiceClient();
        // A local Binder runs onTransact on the caller's thread, so the whole exchange finishes
        // inside accept.
        client.binder = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                // Reads the request in the order accept writes it: interface token, an int, the
                // RequestParcel, the callback binder, then a string.
                data.enforceInterface(RemoteService.DESCRIPTOR);
                read.add(code);
                read.add(data.readInt());
                read.add(RequestParcel.CREATOR.createFromParcel(data).adUnitId);
                Parcel result = Parcel.obtain();
                result.writeInt(0);
                result.writeString("ad");
                // Answers through the callback binder with code 1, an int 0 and the string "ad",
                // which the test then finds as the task's result.
                data.readStrongBinder().transact(1, result, null, 0);
                read.add(data.readString());
                return true;
            }
        };
        TaskSource source = new TaskSource();
        new DispatchAdapter(0, new RequestParcel("unit-1")).accept(client, source);
        // Expected: transaction code 63, the int 1, the ad unit id and a null trailing string.
        assertEquals(Arrays.asList(63, 1, "unit-1", null), read);
        assertEquals("ad", source.task.result);

        ef state = new ef();
        state.s = true;
        bq pending = new bq();
        pending.t = new remote.ConnectionCallback() { };
        state.t = pending;
        List<Object> reports = new ArrayList<>();
        state.u = (adservice.Reporter) (callback, code) -> reports.add(List.of(callback, code));
        // onSuccess on an AdClientState around state must leave s false and call the reporter
        // once, with pending.t and the code 2441.
        new DispatchAdapter(0, new AdClientState(state)).onSuccess(new parsers.LoadResult());
        assertFalse(state.s);
        assertEquals(List.of(List.of(pending.t, 2441)), reports);
    }

    @Test
    public void makesTheEventDatabase() {
        // get() on a ValueSource that returns the context yields an SQLiteOpenHelper for the event
        // store.
        SQLiteOpenHelper database = (SQLiteOpenHelper) new DispatchAdapter(0, (ValueSource) () -> context).get();
        assertEquals("com.google.android.datatransport.events", database.getDatabaseName());
        // Opening the database creates it at EventDatabase.SCHEMA_VERSION.
        assertEquals(storage.EventDatabase.SCHEMA_VERSION, database.getReadableDatabase().getVersion());
        // The query fails if transport_contexts or any of its three columns is missing; the cursor
        // is closed at once.
        database.getReadableDatabase().query("transport_contexts", new String[]{"backend_name", "priority", "next_request_ms"}, null, null, null, null, null).close();
        database.close();
    }

    @Test
    public void handsTheCompleterToItsTarget() {
        Completer completer = new Completer();
        Object[] attached = new Object[1];
        // The target records the completer it gets and returns "tag", which attachCompleter must
        // hand back unchanged.
        Object tag = new DispatchAdapter(0, (CompleterTarget) c -> {
            attached[0] = c;
            return "tag";
        }).attachCompleter(completer);
        assertEquals("tag", tag);
        assertSame(completer, attached[0]);
    }
}
