/*
 * Bridges many unrelated callback and provider interfaces onto one object whose `mode` picks the
 * role and whose `delegate` holds the object it forwards to. Most methods cast `delegate` to the
 * one type they need and pass the call on, so an instance only works for the methods that match
 * how it was built. A mismatched call fails with a ClassCastException. The loader callbacks split
 * on mode 5, which drives a SteeringTracker, and every other mode, which drives a DashSource.
 * `collect` splits on mode 7, and mode 9 makes the scratch buffer that `readMetadataFrame`
 * needs. The only state is the two fields and whatever the delegate reaches, so callers must pair
 * the constructor with the methods they use.
 */
package app.adapter;

import adevents.AdEvent;
import adevents.AdEventListener;

import adlog.AdLog;

import adloading.AdLoader;

import adservice.AdClientState;
import adservice.ParcelUtil;
import adservice.RemoteService;
import adservice.Reporter;
import adservice.ResultCallback;
import adservice.ServiceClient;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.webkit.WebView;

import boundary.BoundaryUtil;

import bridge.CompleterTarget;

import client.RemoteClient;

import collect.ImmutableSequence;
import collect.SequenceIterator;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.internal.ads.bq;
import com.google.android.gms.internal.ads.ef;
import com.google.android.gms.internal.ads.j81;
import com.google.android.gms.internal.ads.jh;
import com.google.android.gms.internal.ads.n70;
import com.google.android.gms.internal.ads.pt;
import com.google.android.gms.internal.ads.qq1;
import com.google.android.gms.internal.ads.zn;
import com.google.common.util.concurrent.ListenableFuture;

import dash.DashCallbacks;
import dash.DashSource;
import dash.IsoTimeParser;

import datasource.HttpStatusException;
import datasource.StatsDataSource;

import dispatch.MessageDispatcher;

import elements.Descriptor;
import elements.Host;

import errors.LoadErrorInfo;

import extract.FrameHeader;
import extract.InputReader;

import features.Toggle;

import flowbridge.CollectorAdapter;

import futures.Completer;
import futures.Resolver;

import inject.InstanceFactory;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.BinaryMessenger.BinaryMessageHandler;
import io.flutter.plugin.common.BinaryMessenger.BinaryReply;
import io.flutter.plugin.common.BinaryMessenger.TaskQueue;
import io.flutter.plugin.common.BinaryMessenger.TaskQueueOptions;
import io.flutter.plugin.common.EventChannel.EventSink;

import java.io.EOFException;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import loadevents.LoadEventBuilder;
import loadevents.LoadEventInfo;

import loading.FallbackOptions;
import loading.LoadAction;
import loading.Loadable;
import loading.Loader;
import loading.LoaderCallback;
import loading.ParsingLoadable;

import manifest.BaseUrl;
import manifest.DashManifest;
import manifest.PeriodSource;

import mediacore.Constants;
import mediacore.Metadata;
import mediacore.ParserException;
import mediacore.PlaybackEvent;
import mediacore.PlayerListener;

import mediautil.MediaUtil;
import mediautil.ParsableBuffer;
import mediautil.TaskHandler;
import mediautil.TimeUtil;


import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface;
import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

import parsers.LoadResult;
import parsers.TimeParser;

import platformview.PlatformViewHost;
import platformview.SurfaceLifecycle;

import playback.PlayerController;
import playback.SeekTask;
import playback.SizeChangeTask;
import playback.Strings;
import playback.VolumeTask;

import policy.ErrorPolicy;

import provide.ValueSource;


import remote.ConnectionCallback;
import remote.RemoteCall;
import remote.SuccessListener;

import reports.TaskListener;

import requests.RequestParcel;

import sessions.EventDispatcher;
import sessions.PendingCallback;
import sessions.Session;

import signals.ErrorNotifier;

import steering.ReloadTask;
import steering.SteeringManifest;
import steering.SteeringTracker;

import storage.EventDatabase;

import tags.FramePredicate;
import tags.TagDecoder;

import tasks.IndexedTask;
import tasks.PairTask;
import tasks.TaskSource;

import text.UriText;

import webprovider.ProviderFactory;

/**
 * Each instance serves one role for its life, because `mode` is final and every method reads
 * `delegate` afresh on each call. Playback calls such as pause, seek, volume and size changes go
 * to a PlayerController. Message calls go to a MessageDispatcher. The WebView provider calls go to
 * a boundary factory. The surface lifecycle calls go to a PlatformViewHost.
 */
public final class DispatchAdapter implements Toggle, LoaderCallback, AdEventListener, Flow, PlayerListener, io.flutter.plugin.editing.a_2, j81, SurfaceLifecycle,
        RemoteCall, SuccessListener, DashCallbacks, BinaryMessenger, InstanceFactory, Resolver, TaskListener, ProviderFactory {
    /**
     * Fixed at construction. The constructors, collect and the four loader callbacks switch on
     * it, testing only for 5, 7 and 9. Any other value takes the default branch in each of those
     * switches.
     */
    public final int mode;

    /**
     * Untyped and mutable. Every forwarding method casts it at call time, so the same field can
     * hold a buffer, a list, a weak reference, a UUID or any delegate passed in. A wrong type only
     * shows up when a method that needs another type is called.
     */
    public Object delegate;

    /**
     * Mode 9 is the only mode whose delegate is the ParsableBuffer that `readMetadataFrame` casts
     * to. Every other mode gets an empty CopyOnWriteArrayList.
     */
    public DispatchAdapter(int mode) {
        this.mode = mode;
        switch (mode) {
            case 9:
                // Ten bytes hold exactly one ID3 header, which is the first peek
                // `readMetadataFrame` makes before it widens the buffer.
                this.delegate = new ParsableBuffer(10);
                break;
            default:
                this.delegate = new CopyOnWriteArrayList();
                break;
        }
    }

    /**
     * The flag is ignored and `delegate` stays null. Every forwarding method then fails with a
     * NullPointerException until something assigns the public field.
     */
    public DispatchAdapter(int mode, boolean flag) {
        this.mode = mode;
    }

    public DispatchAdapter(int mode, Object delegate) {
        this.mode = mode;
        this.delegate = delegate;
    }

    /**
     * Keeps only the first UUID. `typeIndex`, `data` and `uuids` are dropped, and the mode is
     * always 1.
     */
    public DispatchAdapter(UUID uuid, int typeIndex, byte[] data, UUID[] uuids) {
        this.mode = 1;
        this.delegate = uuid;
    }

    /**
     * Holding the Host through a WeakReference leaves it collectable while this adapter is still
     * reachable.
     */
    public DispatchAdapter(Host reference) {
        this.mode = 2;
        this.delegate = new WeakReference(reference);
    }

    /**
     * The position is ignored, so the same PeriodSource answers for every time.
     */
    @Override
    public final PeriodSource getSource(long positionUs) {
        return (PeriodSource) this.delegate;
    }

    /**
     * Wraps the collector in a CollectorAdapter, tagged 0 for mode 7 and 1 otherwise, and hands it
     * upstream. If upstream returns COROUTINE_SUSPENDED, that marker is passed back so the caller
     * suspends too. Any other result means collection finished, and it is replaced by
     * Unit.INSTANCE, so callers never see upstream's own return value.
     */
    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        switch (this.mode) {
            case 7:
                Object interopCollector = ((Flow) this.delegate).collect(new CollectorAdapter(collector, 0), continuation);
                if (interopCollector != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    interopCollector = Unit.INSTANCE;
                    return interopCollector;
                }
                return interopCollector;
            default:
                // Every mode other than 7 takes this path, casting the delegate to qq1 and calling
                // B with adapter tag 1. The suspension check that follows is the same as in the
                // mode 7 branch.
                Object interopCollector2 = ((qq1) this.delegate).B(new CollectorAdapter(collector, 1), continuation);
                if (interopCollector2 != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    interopCollector2 = Unit.INSTANCE;
                    return interopCollector2;
                }
                return interopCollector2;
        }
    }

    public final void onReset(EventDispatcher eventDispatcher) {
    }

    public final PendingCallback getPendingCallback() {
        return null;
    }

    public final Session getSession() {
        return (Session) this.delegate;
    }

    public final UUID getDrmUuid() {
        return Constants.DEFAULT_UUID;
    }

    public final int getVersion() {
        return 1;
    }

    /**
     * Peeks from the current position, decodes the first ID3 tag it meets and skips any tags that
     * follow it. It then slides a byte at a time looking for a valid frame header, making at most
     * `maxFrames` single-byte shifts. The read position is never consumed. Every normal exit
     * rewinds the peek position and advances it by `bytesRead`, which leaves the caller peeking
     * just after the tags. For example, one tag with a 100-byte body gives `bytesRead` 110.
     */
    public final Metadata readMetadataFrame(InputReader input, FramePredicate predicate, int maxFrames) {
        ParsableBuffer scratch = (ParsableBuffer) this.delegate;
        Metadata id3Metadata = null;
        int bytesRead = 0;
        // The outer loop restarts with `skippedBytes` at 0 after each tag. That way a fresh
        // 10-byte header is peeked right after the tag just consumed.
        while (true) {
            int skippedBytes = 0;
            while (true) {
                // `index` and `bufferEnd` describe a 10-byte window inside a 20-byte array. At
                // shift 1 the window is data[1..11), and the new byte goes into data[10]. At shift
                // 10 the index wraps to 0, the nine newest bytes are copied from data[10..19) down
                // to data[0..9), and the new byte lands in data[9].
                int index = skippedBytes % 10;
                int bufferEnd = index + 10;
                if (index == 0 && skippedBytes != 0) {
                    byte[] data = scratch.data;
                    System.arraycopy(data, 10, data, 0, 9);
                }
                // Only the first peek of each round fetches a full 10-byte header. After that each
                // shift fetches one byte into the window's last slot.
                int bytesToRead = skippedBytes == 0 ? 10 : 1;
                try {
                    // peekFully does not declare the EOFException it can throw
                    if (false) {
                        throw (EOFException) null;
                    }
                    input.peekFully(scratch.data, bufferEnd - bytesToRead, bytesToRead);
                } catch (EOFException e2) {
                    input.resetPeekPosition();
                    input.advancePeekPosition(bytesRead);
                    return id3Metadata;
                }
                scratch.setPosition(index);
                scratch.setLimit(bufferEnd);
                // With fewer than three bytes in the window, the scan ends with null. Any metadata
                // already decoded is dropped, and the peek position is left where it was.
                if (scratch.bytesLeft() < 3) {
                    Strings.describe("position=", scratch.position, ", limit=", scratch.limit);
                    return null;
                }
                int id3 = scratch.readUnsignedInt24();
                // Stepping the position back by three re-reads the same bytes from the window
                // start. The tag size is then read from the header, or the candidate frame word
                // from the same offset.
                int frameStart = scratch.position -= 3;
                // 4801587 is the "ID3" tag header
                if (id3 == 4801587) {
                    // Skips the three tag bytes plus the version and flag bytes, so the synchsafe
                    // size is read from header bytes 6 to 9. That size excludes the 10-byte
                    // header, so 10 is added back to get the full span.
                    scratch.skipBytes(6);
                    int paddedSize = scratch.readSynchsafeInt();
                    int totalSize = paddedSize + 10;
                    // Only the first tag is decoded, rebuilt from the 10 header bytes already in
                    // the window plus its body peeked after them. Later tags are stepped over by
                    // size without decoding.
                    if (id3Metadata == null) {
                        byte[] frame = new byte[totalSize];
                        System.arraycopy(scratch.data, frameStart, frame, 0, 10);
                        input.peekFully(frame, 10, paddedSize);
                        TagDecoder decoder = new TagDecoder(predicate);
                        id3Metadata = decoder.decode(totalSize, frame);
                    } else {
                        input.advancePeekPosition(paddedSize);
                    }
                    bytesRead += skippedBytes + totalSize;
                    break;
                }
                // A frame size of -1 means the four window bytes are not a frame header, so the
                // window shifts one byte. A valid header, or more than `maxFrames` shifts, falls
                // through to the rewind and return.
                if (FrameHeader.frameSize(scratch.readInt()) == -1) {
                    if (skippedBytes == 0) {
                        // The first failed check enlarges the scratch buffer to 20 bytes, which
                        // gives room for the sliding window described above.
                        scratch.reset(20);
                    }
                    if (++skippedBytes <= maxFrames) {
                        continue;
                    }
                }
                input.resetPeekPosition();
                input.advancePeekPosition(bytesRead);
                return id3Metadata;
            }
        }
    }

    public final void onAttach(EventDispatcher eventDispatcher) {
    }

    /**
     * Does nothing when the view's `t` field is null. Otherwise it calls S2 with null, and a
     * RemoteException from that call is logged and swallowed instead of reaching the caller.
     */
    public final void clearMediaContent() {
        zn mediaContent = ((NativeAdView) this.delegate).t;
        if (mediaContent == null) {
            return;
        }
        try {
            // S2 does not declare the RemoteException it can throw
            if (false) {
                throw (RemoteException) null;
            }
            mediaContent.S2(null);
        } catch (RemoteException e2) {
            AdLog.warn("Unable to call setMediaContent on delegate", e2);
        }
    }

    @Override
    public final long getOffsetUs(long mediaTimeUs, long clockValSpeed) {
        return 0L;
    }

    @Override
    public final void pause() {
        ((PlayerController) this.delegate).pausePlayback();
    }

    /**
     * Playback commands are queued on the controller's executor rather than run on the calling
     * thread. onStart, dispatchEvent, onSizeChanged, seekTo and setVolume all follow this pattern.
     */
    @Override
    public final void onStart() {
        ((PlayerController) this.delegate).executor.execute(new IndexedTask(15, this));
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    /**
     * Asks the AdLoader for a "BANNER" request with an empty Bundle and returns the response as a
     * future. A NullPointerException during that setup is passed to n70.v instead of being thrown.
     */
    @Override
    public final ListenableFuture requestBannerAd() {
        AdLoader adRequestRequester = (AdLoader) this.delegate;
        try {
            return adRequestRequester.loadAd(adRequestRequester.adContext, null, "BANNER", null, null, new Bundle()).response.toFuture();
        } catch (NullPointerException e2) {
            return n70.v(e2);
        }
    }

    /**
     * Writes three things to the Parcel returned by `f0`, in this order: the request, the
     * ResultCallback binder built around the TaskSource, and a null string. It then passes the
     * Parcel to z0 with code 63. The receiving side reads fields in write order, so reordering
     * these writes would misalign every field after the change.
     */
    @Override
    public final void accept(Object obj, Object obj2) {
        TaskSource source = (TaskSource) obj2;
        RemoteClient client = (ServiceClient) obj;
        RequestParcel item = (RequestParcel) this.delegate;
        jh service = (RemoteService) client.getService();
        ResultCallback resultCallback = new ResultCallback(0, source);
        Parcel parcel = service.f0();
        ParcelUtil.writeParcelable(parcel, item);
        parcel.writeStrongBinder(resultCallback);
        parcel.writeString(null);
        service.z0(parcel, 63);
    }

    @Override
    public final void dispatchEvent(PlaybackEvent event) {
        PlayerController storyPlayer = (PlayerController) this.delegate;
        storyPlayer.executor.execute(new PairTask(26, storyPlayer, event));
    }

    @Override
    public final Object attachCompleter(Completer completer) {
        return ((CompleterTarget) this.delegate).attach(completer);
    }

    @Override
    public final WebViewProviderBoundaryInterface createWebView(WebView wrapper) {
        return (WebViewProviderBoundaryInterface) BoundaryUtil.castTo(WebViewProviderBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.delegate).createWebView(wrapper));
    }

    @Override
    public final void onSizeChanged(int width, int height) {
        ((PlayerController) this.delegate).executor.execute(new SizeChangeTask(this, width, height, 0));
    }

    @Override
    public final long getBufferedPosition() {
        return 0L;
    }

    @Override
    public final long getSeekPosition(long positionUs) {
        return 0L;
    }

    /**
     * Mode 5 reports only after the tracker has started, always with data type 8. Other modes
     * build the event from the task id, the data spec and the first long. The transfer stats (last
     * URI, headers, bytes read, and the second long as the duration) are filled only when the int
     * argument is nonzero.
     */
    @Override
    public final void onTransferStart(Loadable source, long elapsedRealtimeMs, long loadDurationMs, int retryCount) {
        switch (this.mode) {
            case 5:
                ParsingLoadable transfer = (ParsingLoadable) source;
                SteeringTracker tracker = (SteeringTracker) this.delegate;
                if (tracker.started) {
                    LoadEventInfo mediaLoadData = SteeringTracker.loadEventInfo(transfer, elapsedRealtimeMs, loadDurationMs);
                    EventDispatcher logger = (EventDispatcher) tracker.eventDispatcher;
                    // Calling getClass here only forces a NullPointerException when the dispatcher
                    // is null, before any event is logged.
                    logger.getClass();
                    logger.loadStarted(mediaLoadData, 8, retryCount);
                    break;
                }
                break;
            default:
                ParsingLoadable transfer2 = (ParsingLoadable) source;
                DashSource loader = (DashSource) this.delegate;
                LoadEventBuilder eventBuilder = new LoadEventBuilder(transfer2.taskId, transfer2.dataSpec, elapsedRealtimeMs);
                if (retryCount != 0) {
                    StatsDataSource format = transfer2.dataSource;
                    eventBuilder.uri = format.lastUri;
                    eventBuilder.responseHeaders = format.lastHeaders;
                    eventBuilder.loadDurationMs = loadDurationMs;
                    eventBuilder.bytesLoaded = format.bytesRead;
                }
                loader.eventDispatcher.loadStarted(new LoadEventInfo(eventBuilder), transfer2.type, retryCount);
                break;
        }
    }

    @Override
    public final void send(String channel, ByteBuffer message, BinaryReply callback) {
        ((MessageDispatcher) this.delegate).send(channel, message, callback);
    }

    /**
     * Each call builds a new EventDatabase with the current schema version, using the Context that
     * the ValueSource supplies at that moment.
     */
    @Override
    public final Object get() {
        Context context = (Context) ((ValueSource) this.delegate).get();
        return new EventDatabase(EventDatabase.SCHEMA_VERSION, context, "com.google.android.datatransport.events");
    }

    @Override
    public final ProfileStoreBoundaryInterface getProfileStore() {
        return (ProfileStoreBoundaryInterface) BoundaryUtil.castTo(ProfileStoreBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.delegate).getProfileStore());
    }

    @Override
    public final StaticsBoundaryInterface getStatics() {
        return (StaticsBoundaryInterface) BoundaryUtil.castTo(StaticsBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.delegate).getStatics());
    }

    @Override
    public final WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter() {
        return (WebkitToCompatConverterBoundaryInterface) BoundaryUtil.castTo(WebkitToCompatConverterBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.delegate).getWebkitToCompatConverter());
    }

    /**
     * Marks the player as at the start when seeking to 0. The target position is stored
     * synchronously before the SeekTask is queued, so readers of `position` see the new value
     * before the executor runs the seek.
     */
    @Override
    public final void seekTo(long positionMs, boolean filtered) {
        if (positionMs == 0) {
            ((PlayerController) this.delegate).atStart = true;
        }
        PlayerController videoPlayer = (PlayerController) this.delegate;
        videoPlayer.position = positionMs;
        videoPlayer.executor.execute(new SeekTask(this, positionMs, filtered, 0));
    }

    @Override
    public final long getAdjustedTime(long timeUs) {
        return 1L;
    }

    @Override
    public final void setVolume(float volume) {
        ((PlayerController) this.delegate).executor.execute(new VolumeTask(this, volume, 0));
    }

    @Override
    public final long getAdjustedDuration(long startTimeMs, long mediaTimeUs) {
        return 1L;
    }

    /**
     * Resets `s` and reads the callback from `t` together under the state's monitor, so no other
     * holder of that monitor sees one change without the other. The report with code 2441 runs
     * after the monitor is released, and only when a callback was present.
     */
    @Override
    public final void onSuccess(Object obj) {
        LoadResult adValue = (LoadResult) obj;
        ef state = ((AdClientState) this.delegate).state;
        ConnectionCallback pending;
        synchronized (state) {
            state.s = false;
            pending = (ConnectionCallback) ((bq) state.t).t;
        }
        if (pending != null) {
            ((Reporter) state.u).report(pending, 2441);
        }
    }

    /**
     * For mode 5 with a started tracker, this logs `loadCanceled` with type 8. Other modes hand
     * the ParsingLoadable and both longs to `DashSource.onLoadCanceled`.
     */
    @Override
    public final void onLoadCompleted(Loadable source, long elapsedRealtimeMs, long loadDurationMs, boolean released) {
        switch (this.mode) {
            case 5:
                ParsingLoadable transfer = (ParsingLoadable) source;
                SteeringTracker tracker = (SteeringTracker) this.delegate;
                if (tracker.started) {
                    LoadEventInfo mediaLoadData = SteeringTracker.loadEventInfo(transfer, elapsedRealtimeMs, loadDurationMs);
                    EventDispatcher logger = (EventDispatcher) tracker.eventDispatcher;
                    logger.getClass();
                    logger.loadCanceled(mediaLoadData, 8);
                    break;
                }
                break;
            default:
                DashSource loader = (DashSource) this.delegate;
                loader.onLoadCanceled((ParsingLoadable) source, elapsedRealtimeMs, loadDurationMs);
                break;
        }
    }

    @Override
    public final void send(String channel, ByteBuffer message) {
        ((MessageDispatcher) this.delegate).send(channel, message, null);
    }

    @Override
    public final TaskQueue makeBackgroundTaskQueue(TaskQueueOptions channel) {
        return ((MessageDispatcher) this.delegate).makeQueue(channel);
    }

    /**
     * Posting to the main looper means the loaded ad is handled on the main thread, whatever
     * thread delivered it.
     */
    @Override
    public final void onAdLoaded(pt ad) {
        new Handler(Looper.getMainLooper()).post(new com.google.common.util.concurrent.i_2(3, this, ad, false));
    }

    /**
     * The previous producer, if any, has the host's callback removed before the field is
     * replaced. Passing null leaves no producer set.
     */
    @Override
    public final void setSurface(io.flutter.embedding.engine.renderer.FlutterRenderer surfaceProducer) {
        PlatformViewHost platformView = (PlatformViewHost) this.delegate;
        io.flutter.embedding.engine.renderer.FlutterRenderer producer = platformView.producer;
        if (producer != null) {
            producer.removeIsDisplayingFlutterUiListener(platformView.callback);
        }
        platformView.producer = surfaceProducer;
    }

    @Override
    public final void onResume() {
        PlatformViewHost platformView = (PlatformViewHost) this.delegate;
        io.flutter.embedding.engine.renderer.FlutterRenderer producer = platformView.producer;
        if (producer != null) {
            producer.addIsDisplayingFlutterUiListener(platformView.callback);
        }
    }

    @Override
    public final long getNextLoadPosition(long timeUs, long positionUs) {
        return positionUs;
    }

    /**
     * Mode 5 always returns Loader.DONT_RETRY, whatever the error, as the tracker posts its own
     * reload. The default branch asks the error policy whether to move away from the failing base
     * URL or retry it after a delay. It returns RETRY, DONT_RETRY or a delayed LoadAction, and
     * always reports the error to the event dispatcher first.
     */
    @Override
    public final LoadAction onLoadError(Loadable source, long elapsedRealtimeMs, long loadDurationMs, IOException error, int errorCount) {
        int errorCode;
        switch (this.mode) {
            case 5:
                LoadAction EMPTY = Loader.DONT_RETRY;
                ParsingLoadable transfer = (ParsingLoadable) source;
                SteeringTracker tracker = (SteeringTracker) this.delegate;
                if (tracker.started) {
                    // Only HTTP status errors carry a status code. Every other IOException gets
                    // Integer.MAX_VALUE, so it matches neither 410 nor 429 and falls to the
                    // manifest interval or the default.
                    if (error instanceof HttpStatusException) {
                        errorCode = ((HttpStatusException) error).responseCode;
                    } else {
                        errorCode = Integer.MAX_VALUE;
                    }
                    long updateDelay = -9223372036854775807L;
                    boolean unspecifiedTime = false;
                    // A 410 releases the steering loader and cancels all pending reloads.
                    // `updateDelay` keeps its unset value, so nothing is rescheduled and the error
                    // is reported with `unspecifiedTime` true.
                    if (errorCode == 410) {
                        Loader loader = tracker.loader;
                        loader.getClass();
                        loader.release(null);
                        TaskHandler eventHandler = tracker.reloadHandler;
                        eventHandler.getClass();
                        eventHandler.cancelAll();
                    } else {
                        // The default delay is 300000 ms. A 429 with a Retry-After header of "30"
                        // becomes 30000 ms, while an unparsable header logs a warning and keeps
                        // the default. Other errors use the last manifest's reload interval when
                        // one was set.
                        long delayMs = 300000;
                        if (errorCode == 429) {
                            List<String> retryHeaderValues = (List) transfer.dataSource.lastHeaders.get("Retry-After");
                            if (retryHeaderValues != null) {
                                try {
                                    delayMs = 1000 * Long.parseLong(retryHeaderValues.get(0));
                                } catch (NumberFormatException unused) {
                                    MediaUtil.logWarning("SteeringManifestTracker", "Retry-After header string doesn't contain a parsable long");
                                }
                            }
                        } else if (tracker.manifest != null && tracker.manifest.reloadIntervalMs != -9223372036854775807L) {
                            delayMs = tracker.manifest.reloadIntervalMs;
                        }
                        updateDelay = delayMs;
                    }
                    if (updateDelay != -9223372036854775807L) {
                        TaskHandler eventHandler2 = tracker.reloadHandler;
                        eventHandler2.getClass();
                        eventHandler2.postDelayed(new ReloadTask(tracker, 1), updateDelay);
                    }
                    if (updateDelay == -9223372036854775807L) {
                        unspecifiedTime = true;
                    }
                    // The ErrorNotifier is posted to the callback handler whether or not a reload
                    // was scheduled, so listeners hear about every error while the tracker is
                    // started.
                    TaskHandler eventHandler3 = tracker.callbackHandler;
                    eventHandler3.post(new ErrorNotifier(this, error, unspecifiedTime));
                    LoadEventInfo mediaLoadData = SteeringTracker.loadEventInfo(transfer, elapsedRealtimeMs, loadDurationMs);
                    EventDispatcher logger = tracker.eventDispatcher;
                    logger.getClass();
                    logger.loadError(mediaLoadData, 8, error, unspecifiedTime);
                }
                return EMPTY;
            default:
                ParsingLoadable transfer2 = (ParsingLoadable) source;
                DashSource loader2 = (DashSource) this.delegate;
                LoadEventBuilder eventBuilder = new LoadEventBuilder(transfer2.taskId, transfer2.dataSpec, elapsedRealtimeMs);
                StatsDataSource format = transfer2.dataSource;
                eventBuilder.uri = format.lastUri;
                eventBuilder.responseHeaders = format.lastHeaders;
                eventBuilder.loadDurationMs = loadDurationMs;
                eventBuilder.bytesLoaded = format.bytesRead;
                LoadEventInfo mediaLoadData2 = new LoadEventInfo(eventBuilder);
                LoadErrorInfo loadErrorInfo = new LoadErrorInfo(error, errorCount, 1);
                int baseUrlCount;
                int suppressedCount;
                // Counts, under the lock, how many base URLs are still excluded. An entry counts
                // when its expiry in `excludedUntil` is later than the first long argument, which
                // is used here as the current time. With three URLs and one expiring after that
                // time, the policy sees 3 total and 1 excluded.
                synchronized (loader2.baseUrlLock) {
                    baseUrlCount = loader2.baseUrls.size();
                    SequenceIterator it = loader2.baseUrls.listIterator(0);
                    suppressedCount = 0;
                    while (it.hasNext()) {
                        BaseUrl baseUrl = (BaseUrl) it.next();
                        Long blacklistTimeMs = (Long) loader2.excludedUntil.get(baseUrl.serviceLocation);
                        if (blacklistTimeMs != null && blacklistTimeMs > elapsedRealtimeMs) {
                            suppressedCount++;
                        }
                    }
                }
                FallbackOptions loadErrorHandlingPolicy = new FallbackOptions(false, baseUrlCount, suppressedCount, 1, 0);
                loader2.errorPolicy.getClass();
                LoadAction fallback = ErrorPolicy.fallbackFor(loadErrorHandlingPolicy, loadErrorInfo);
                // A fallback of type 1 excludes the base URL the failing request used, keyed by
                // its service location, until the first long plus the retry delay. For example,
                // 10000 plus 60000 gives an expiry of 70000. An immediate manifest refresh is then
                // posted, and the load is retried against the remaining URLs.
                if (fallback != null && fallback.type == 1) {
                    Uri loadDataUri = transfer2.dataSpec.uri;
                    BaseUrl excludedBaseUrl = null;
                    synchronized (loader2.baseUrlLock) {
                        SequenceIterator it2 = loader2.baseUrls.listIterator(0);
                        while (it2.hasNext()) {
                            BaseUrl nextBaseUrl = (BaseUrl) it2.next();
                            if (loadDataUri.equals(nextBaseUrl.url)) {
                                excludedBaseUrl = nextBaseUrl;
                                break;
                            }
                        }
                        if (excludedBaseUrl != null) {
                            long excludedUntilMs = fallback.retryDelayMs + elapsedRealtimeMs;
                            loader2.excludedUntil.put(excludedBaseUrl.serviceLocation, excludedUntilMs);
                        }
                    }
                    // If no base URL matches the request URI, nothing is excluded, and control
                    // falls through to the plain retry-delay path below.
                    if (excludedBaseUrl != null) {
                        loader2.handler.postDelayed(loader2.refreshTask, 0L);
                        loader2.eventDispatcher.loadError(mediaLoadData2, transfer2.type, error, true);
                        loader2.errorPolicy.getClass();
                        return Loader.RETRY;
                    }
                }
                loader2.errorPolicy.getClass();
                long retryDelayMs = ErrorPolicy.retryDelayFor(loadErrorInfo);
                LoadAction action;
                // The policy's unset delay means give up, giving DONT_RETRY. Any other value
                // becomes a LoadAction that retries after that many milliseconds. The error is
                // logged as failed only when no retry follows.
                if (retryDelayMs == -9223372036854775807L) {
                    action = Loader.DONT_RETRY;
                } else {
                    action = new LoadAction(0, retryDelayMs, false);
                }
                boolean failed = !action.isRetry();
                loader2.eventDispatcher.loadError(mediaLoadData2, transfer2.type, error, failed);
                if (failed) {
                    loader2.errorPolicy.getClass();
                }
                return action;
        }
    }

    /**
     * Forwards the ad event's numeric code as a string and its message as the error text, with no
     * details object.
     */
    @Override
    public final void onEvent(AdEvent adEvent) {
        ((EventSink) this.delegate).error(Integer.toString(adEvent.code), adEvent.message, null);
    }

    @Override
    public final String[] getWebViewFeatures() {
        return ((WebViewProviderFactoryBoundaryInterface) this.delegate).getSupportedFeatures();
    }

    @Override
    public final void setMessageHandler(String name, BinaryMessageHandler handler) {
        ((MessageDispatcher) this.delegate).setHandler(name, handler, null);
    }

    @Override
    public final long getSeekOffset(long mediaTimeUs, long clockValSpeed) {
        return 0L;
    }

    /**
     * Hides the view by setting its alpha to zero and removes from the current producer the
     * host callback. It then clears the producer, so a later onResume does nothing until
     * setSurface provides a new one.
     */
    @Override
    public final void onStop() {
        PlatformViewHost platformView = (PlatformViewHost) this.delegate;
        platformView.view.setAlpha(0.0f);
        io.flutter.embedding.engine.renderer.FlutterRenderer producer = platformView.producer;
        if (producer != null) {
            producer.removeIsDisplayingFlutterUiListener(platformView.callback);
        }
        platformView.producer = null;
    }

    /**
     * Mode 5 stores the new steering manifest, posts it to the callback handler, resolves the next
     * server URI and schedules the next reload. The default branch validates a DASH manifest,
     * adopts it and then settles the clock offset before it is processed. Both branches log the
     * completed load, but only when their preconditions hold.
     */
    @Override
    public final void onLoadSucceeded(Loadable source, long elapsedRealtimeMs, long loadDurationMs) {
        switch (this.mode) {
            case 5:
                ParsingLoadable transfer = (ParsingLoadable) source;
                SteeringTracker tracker = (SteeringTracker) this.delegate;
                if (tracker.started) {
                    SteeringManifest manifest = (SteeringManifest) transfer.result;
                    manifest.getClass();
                    SteeringTracker tracker2 = (SteeringTracker) this.delegate;
                    tracker2.manifest = manifest;
                    ((TaskHandler) tracker2.callbackHandler).post(new PairTask(9, this, manifest));
                    SteeringTracker tracker3 = (SteeringTracker) this.delegate;
                    Uri resolvedBaseUri = (Uri) tracker3.serverUri;
                    resolvedBaseUri.getClass();
                    Uri location = manifest.reloadUri;
                    // A reload URI whose text has no scheme, where uriIndices gives -1 at index 0,
                    // is resolved against the current server URI. An absolute URI replaces the
                    // server URI outright. Without a reload URI, the server URI stays the same.
                    if (location != null) {
                        if (location.toString() == null || MediaUtil.uriIndices(location.toString())[0] == -1) {
                            resolvedBaseUri = MediaUtil.resolveUri(resolvedBaseUri.toString(), location.toString());
                        } else {
                            resolvedBaseUri = location;
                        }
                    }
                    tracker3.serverUri = resolvedBaseUri;
                    // The manifest's reload interval is used when set, and 300000 ms otherwise.
                    // Every successful load schedules exactly one ReloadTask.
                    long reloadDelayMs = manifest.reloadIntervalMs;
                    if (reloadDelayMs == -9223372036854775807L) {
                        reloadDelayMs = 300000;
                    }
                    TaskHandler eventHandler = (TaskHandler) ((SteeringTracker) this.delegate).reloadHandler;
                    eventHandler.getClass();
                    SteeringTracker tracker4 = (SteeringTracker) this.delegate;
                    eventHandler.postDelayed(new ReloadTask(tracker4, 0), reloadDelayMs);
                    LoadEventInfo mediaLoadData = SteeringTracker.loadEventInfo(transfer, elapsedRealtimeMs, loadDurationMs);
                    EventDispatcher logger = (EventDispatcher) ((SteeringTracker) this.delegate).eventDispatcher;
                    logger.getClass();
                    logger.loadCompleted(mediaLoadData, 8);
                    break;
                }
                break;
            default:
                ParsingLoadable transfer2 = (ParsingLoadable) source;
                DashSource loader = (DashSource) this.delegate;
                LoadEventBuilder eventBuilder = new LoadEventBuilder(transfer2.taskId, transfer2.dataSpec, elapsedRealtimeMs);
                StatsDataSource format = transfer2.dataSource;
                eventBuilder.uri = format.lastUri;
                eventBuilder.responseHeaders = format.lastHeaders;
                eventBuilder.loadDurationMs = loadDurationMs;
                eventBuilder.bytesLoaded = format.bytesRead;
                LoadEventInfo mediaLoadData2 = new LoadEventInfo(eventBuilder);
                loader.errorPolicy.getClass();
                loader.eventDispatcher.loadCompleted(mediaLoadData2, transfer2.type);
                DashManifest newManifest = (DashManifest) transfer2.result;
                DashManifest oldManifest = loader.manifest;
                int oldPeriodCount;
                if (oldManifest == null) {
                    oldPeriodCount = 0;
                } else {
                    oldPeriodCount = oldManifest.periods.size();
                }
                // Counts the old periods that start before the new manifest's first period. If old
                // periods start at 0, 10000 and 20000 ms and the new first period starts at 20000,
                // then `periodIndex` is 2 and `firstPeriodId` advances by 2 further down.
                long newFirstPeriodStartTimeMs = newManifest.getPeriod(0).startMs;
                int periodIndex = 0;
                while (periodIndex < oldPeriodCount && loader.manifest.getPeriod(periodIndex).startMs < newFirstPeriodStartTimeMs) {
                    periodIndex++;
                }
                if (newManifest.dynamic) {
                    boolean stale = false;
                    // A dynamic manifest is out of sync when more old periods remain than the new
                    // one lists. It is also treated as stale when its publish time, multiplied by
                    // 1000, is not later than the stored one. Both cases reject the manifest
                    // without adopting it.
                    if (oldPeriodCount - periodIndex > newManifest.periods.size()) {
                        MediaUtil.logWarning("DashMediaSource", "Loaded out of sync manifest");
                        stale = true;
                    } else {
                        long newParsingTimeMs = loader.publishTimeMs;
                        if (newParsingTimeMs != -9223372036854775807L && newManifest.publishTimeMs * 1000L <= newParsingTimeMs) {
                            MediaUtil.logWarning("DashMediaSource", "Loaded stale dynamic manifest: " + newManifest.publishTimeMs + ", " + loader.publishTimeMs);
                            stale = true;
                        }
                    }
                    if (stale) {
                        int previousCount = loader.staleManifestCount;
                        loader.staleManifestCount = previousCount + 1;
                        if (previousCount < loader.errorPolicy.minRetryCount(transfer2.type)) {
                            // Rejected manifests are retried sooner at first. The first rejection
                            // retries after 0 ms, the second after 1000 ms, and so on up to a cap
                            // of 5000 ms. Once the previous count reaches the policy's minimum
                            // retry count, a fatal error is recorded instead.
                            long retryIntervalMs = Math.min((loader.staleManifestCount - 1) * 1000, 5000);
                            loader.handler.postDelayed(loader.refreshTask, retryIntervalMs);
                            return;
                        }
                        loader.fatalError = new androidx.media3.exoplayer.dash.DashManifestStaleException();
                        return;
                    }
                    loader.staleManifestCount = 0;
                }
                loader.manifest = newManifest;
                // The AND means that once the source has become static, a later dynamic manifest
                // cannot make it dynamic again.
                loader.dynamic = newManifest.dynamic & loader.dynamic;
                // The first long is taken as the load end and the second as the load duration. An
                // end of 5000 with a duration of 300 gives a start of 4700.
                loader.manifestLoadStartMs = elapsedRealtimeMs - loadDurationMs;
                loader.manifestLoadEndMs = elapsedRealtimeMs;
                loader.firstPeriodId += periodIndex;
                Uri redirectedLocation = transfer2.dataSpec.uri;
                // Base URLs are replaced only when the request URI is one of the current base
                // URLs. The new manifest's list is used when it has one, and otherwise the last
                // URI actually read. A request to any other URI leaves the list unchanged.
                synchronized (loader.baseUrlLock) {
                    SequenceIterator it = loader.baseUrls.listIterator(0);
                    while (it.hasNext()) {
                        if (!redirectedLocation.equals(((BaseUrl) it.next()).url)) {
                            continue;
                        }
                        if (!newManifest.baseUrls.isEmpty()) {
                            loader.baseUrls = newManifest.baseUrls;
                        } else {
                            loader.baseUrls = ImmutableSequence.of(new BaseUrl(UriText.toText(transfer2.dataSource.lastUri)));
                        }
                        break;
                    }
                }
                DashManifest manifest3 = loader.manifest;
                // A static manifest, or a clock offset already known, goes straight to processing.
                // Otherwise the manifest's UTC timing scheme decides how the offset is obtained,
                // and NTP is used when there is none. Direct schemes parse the inline value and
                // subtract the load end time. Unknown schemes report a clock error.
                if (!manifest3.dynamic || loader.clockOffsetMs != -9223372036854775807L) {
                    loader.processManifest(true);
                } else if (manifest3.utcTiming == null) {
                    loader.loadNtpTime();
                } else {
                    Descriptor utcTiming = manifest3.utcTiming;
                    String scheme = utcTiming.schemeIdUri;
                    if (Objects.equals(scheme, "urn:mpeg:dash:utc:direct:2014") || Objects.equals(scheme, "urn:mpeg:dash:utc:direct:2012")) {
                        try {
                            loader.clockOffsetMs = TimeUtil.parseXsDateTime(utcTiming.value) - loader.manifestLoadEndMs;
                            loader.processManifest(true);
                        } catch (ParserException e) {
                            loader.onClockError(e);
                        }
                    } else if (Objects.equals(scheme, "urn:mpeg:dash:utc:http-iso:2014") || Objects.equals(scheme, "urn:mpeg:dash:utc:http-iso:2012")) {
                        loader.resolveUtcTiming(utcTiming, new IsoTimeParser());
                    } else if (Objects.equals(scheme, "urn:mpeg:dash:utc:http-xsdate:2014") || Objects.equals(scheme, "urn:mpeg:dash:utc:http-xsdate:2012")) {
                        loader.resolveUtcTiming(utcTiming, new TimeParser(25));
                    } else if (Objects.equals(scheme, "urn:mpeg:dash:utc:ntp:2014") || Objects.equals(scheme, "urn:mpeg:dash:utc:ntp:2012")) {
                        loader.loadNtpTime();
                    } else {
                        loader.onClockError(new IOException("Unsupported UTC timing scheme"));
                    }
                }
                break;
        }
    }

    @Override
    public final void setMessageHandler(String name, BinaryMessageHandler handler, TaskQueue callback) {
        ((MessageDispatcher) this.delegate).setHandler(name, handler, callback);
    }

    /**
     * Always returns the unset time value, whatever the arguments.
     */
    @Override
    public final long getDurationUs(long mediaTimeUs, long clockValSpeed) {
        return -9223372036854775807L;
    }
}
