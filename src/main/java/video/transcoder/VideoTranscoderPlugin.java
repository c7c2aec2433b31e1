/*
 * Exposes video transcoding over a method channel and progress updates over a second channel, with
 * one job allowed at a time. A "transcode" call checks the input file and its metadata, then
 * builds the encoder settings, the edited media item and the transformer, stores them in shared
 * fields and starts writing a new cache file. While those fields are set, a "cancel" call, the
 * completion callback or detaching from the engine can end the job. Each of these goes through
 * resetState, which stops the progress poller and clears the fields so the next transcode can
 * start.
 */
package video.transcoder;

import static com.google.common.base.Preconditions.checkArgument;
import static com.google.common.base.Preconditions.checkState;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaItem.ClippingConfiguration;
import androidx.media3.common.MediaItem.ClippingProperties;
import androidx.media3.common.MediaItem.LiveConfiguration;
import androidx.media3.common.MediaItem.LocalConfiguration;
import androidx.media3.common.MediaItem.RequestMetadata;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.r0_2;
import androidx.media3.common.util.Util;
import androidx.media3.effect.Presentation;
import androidx.media3.transformer.AudioEncoderSettings;
import androidx.media3.transformer.DefaultEncoderFactory;
import androidx.media3.transformer.DefaultMuxer;
import androidx.media3.transformer.EditedMediaItem;
import androidx.media3.transformer.Effects;
import androidx.media3.transformer.TransformationRequest;
import androidx.media3.transformer.Transformer;
import androidx.media3.transformer.VideoEncoderSettings;

import callbacks.ProgressPoller;

import com.google.common.collect.ImmutableList;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.EventChannel.EventSink;
import io.flutter.plugin.common.EventChannel.StreamHandler;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.MethodChannel.MethodCallHandler;
import io.flutter.plugin.common.MethodChannel.Result;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

public final class VideoTranscoderPlugin implements FlutterPlugin, MethodCallHandler, StreamHandler {
    /**
     * The three job fields below (activeTranscoder, pendingResult, outputFile) are set together
     * just before a transcode starts and cleared together by resetState; a non-null
     * activeTranscoder is what marks a job as running.
     */
    public MethodChannel methodChannel;
    public EventChannel progressChannel;
    public EventSink progressSink;
    public Context context;
    public Transformer activeTranscoder;
    public Result pendingResult;
    public File outputFile;

    /**
     * Bound to the main looper, so the progress poller runs on the main thread; resetState removes
     * any of its pending posts.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final AudioEncoderSettings audioSettingsDefault = new AudioEncoderSettings();
    public final ProgressPoller progressPoller =
            new ProgressPoller(7, this);

    /**
     * Any failure while reading metadata gives width, height, rotation and duration of 0 and no
     * video or audio, so callers reject the file through hasVideo being false rather than through
     * an exception.
     */
    public static VideoInfo readVideoInfo(File file) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getAbsolutePath());
            return new VideoInfo(
                    metadataInt(retriever, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH),
                    metadataInt(retriever, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT),
                    metadataInt(retriever, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION),
                    metadataLong(retriever, MediaMetadataRetriever.METADATA_KEY_DURATION),
                    "yes".equals(retriever.extractMetadata(
                            MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO)),
                    "yes".equals(retriever.extractMetadata(
                            MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO))
            );
        } catch (Throwable ignored) {
            return new VideoInfo(0, 0, 0, 0L, false, false);
        } finally {
            release(retriever);
        }
    }

    private static int metadataInt(
            MediaMetadataRetriever retriever,
            int key
    ) {
        // A missing key or a null result from toIntOrNull gives 0, so absent width or height reads as
        // zero rather than failing.
        String value = retriever.extractMetadata(key);
        Integer parsed = value == null ? null : StringsKt.toIntOrNull(value);
        return parsed == null ? 0 : parsed;
    }

    private static long metadataLong(
            MediaMetadataRetriever retriever,
            int key
    ) {
        // Same fallback as metadataInt, with 0L for a missing or unparsed duration.
        String value = retriever.extractMetadata(key);
        Long parsed = value == null ? null : StringsKt.toLongOrNull(value);
        return parsed == null ? 0L : parsed;
    }

    // release() declares IOException; it is passed on unchanged.
    private static void release(MediaMetadataRetriever retriever) {
        try {
            retriever.release();
        } catch (IOException error) {
            throw VideoTranscoderPlugin.<RuntimeException>sneakyThrow(error);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T sneakyThrow(Throwable error) throws T {
        // The cast is erased at run time, so the original IOException is thrown as is, while the
        // RuntimeException type argument spares callers from declaring it.
        throw (T) error;
    }

    public final void resetState() {
        // Stops the poller first so it cannot run against cleared fields. progressSink is left
        // alone because it belongs to the progress listener, not to the job.
        mainHandler.removeCallbacks(progressPoller);
        activeTranscoder = null;
        pendingResult = null;
        outputFile = null;
    }

    public final void finishWithError(
            String code,
            String message,
            File output
    ) {
        // The result is read before resetState nulls the field; it is replied to at most once, and
        // the output file is deleted whether or not a reply is still pending.
        final Result result = pendingResult;
        resetState();
        if (output.exists()) output.delete();
        if (result != null) {
            result.error(code, message, null);
        }
    }

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        // Keeps the context for the cache directory and transformer setup, then registers this
        // object as the handler on both channels.
        context = binding.applicationContext;
        final BinaryMessenger messenger = binding.binaryMessenger;
        methodChannel = new MethodChannel(
                messenger,
                "rojdeal_video_transcoder"
        );
        methodChannel.setMethodCallHandler(this);
        progressChannel = new EventChannel(
                messenger,
                "rojdeal_video_transcoder/progress"
        );
        progressChannel.setStreamHandler(this);
    }

    @Override
    public void onMethodCall(MethodCall call, Result result) {
        // Only "transcode" falls through to the code after the switch; every other case replies
        // and returns here.
        switch (call.method) {
            case "getPlatformVersion":
                result.success("Android " + Build.VERSION.RELEASE);
                return;
            case "cancel": {
                // The job fields are copied before resetState clears them, so the transcoder can
                // still be told to stop, the partial file deleted and the waiting transcode call
                // failed with transcode_cancelled. Cancel itself always answers with null, even
                // when no job is running.
                final Transformer transformer = activeTranscoder;
                final Result pending = pendingResult;
                final File output = outputFile;
                resetState();
                if (transformer != null) transformer.cancel();
                if (output != null && output.exists()) output.delete();
                if (pending != null) {
                    pending.error(
                            "transcode_cancelled",
                            "Video processing was cancelled.",
                            null
                    );
                }
                result.success(null);
                return;
            }
            case "transcode":
                break;
            default:
                result.notImplemented();
                return;
        }

        // While a job holds activeTranscoder, a second transcode is rejected at once instead of
        // replacing the running one.
        if (activeTranscoder != null) {
            result.error(
                    "transcode_in_progress",
                    "Another video is already being processed.",
                    null
            );
            return;
        }

        // A missing inputPath becomes an empty string, which fails the isFile check below and is
        // reported as input_not_found.
        final String inputPath = trimSpaces(
                (String) call.argument("inputPath")
        );
        final int maxHeight = coerceInt(call, "maxHeight", 720);
        final int videoBitrate = coerceInt(
                call,
                "videoBitrate",
                2_500_000
        );
        final int audioBitrate = coerceInt(call, "audioBitrate", 128_000);
        // maxOutputBytes and each bitrate fall back to the literal default when the argument is
        // absent, and the result is then passed through coerceIn with the two bounds shown.
        final long maxOutputBytes = RangesKt.coerceIn(
                coerceInt(call, "maxOutputBytes", 50_331_648),
                8_388_608,
                1_073_741_824
        );
        final File input = new File(inputPath);

        // Empty files are rejected here too, so only a non-empty regular file reaches
        // readVideoInfo.
        if (!input.isFile() || input.length() <= 0) {
            result.error(
                    "input_not_found",
                    "The source video does not exist.",
                    inputPath
            );
            return;
        }

        final VideoInfo info = readVideoInfo(input);
        // This also catches unreadable files, since readVideoInfo reports hasVideo false on any
        // error.
        if (!info.hasVideo) {
            result.error(
                    "invalid_input_media",
                    "The source must contain a video stream.",
                    info.details(input)
            );
            return;
        }

        // A random UUID keeps the names of concurrent or leftover outputs in the cache directory
        // from colliding.
        final File output = new File(
                context.getCacheDir(),
                "acme-" + UUID.randomUUID() + ".mp4"
        );
        // Only the bitrate is set; -1 leaves the other values unset.
        final VideoEncoderSettings videoSettings = new VideoEncoderSettings(
                RangesKt.coerceIn(videoBitrate, 500_000, 8_000_000),
                -1,
                -1,
                -1,
                -1,
                -1
        );
        final AudioEncoderSettings audioSettings = new AudioEncoderSettings(
                RangesKt.coerceIn(audioBitrate, 64_000, 256_000)
        );
        final DefaultEncoderFactory.Builder encoderFactoryBuilder = new DefaultEncoderFactory.Builder(context);
        encoderFactoryBuilder.requestedVideoEncoderSettings = videoSettings;
        encoderFactoryBuilder.requestedAudioEncoderSettings = audioSettings;
        encoderFactoryBuilder.enableFallback = true;
        final DefaultEncoderFactory encoderFactory = new DefaultEncoderFactory(encoderFactoryBuilder);

        final int targetHeight = RangesKt.coerceIn(
                maxHeight,
                360,
                1080
        );
        // Never scale above the source height, nor below 360.
        final int sourceHeight = info.height() < 360 ? 360 : info.height();
        // Example: a target of 720 against a 1080-pixel source gives 720; against a 480-pixel
        // source it gives 480; against a 300-pixel source, sourceHeight becomes 360 and the result
        // is 360.
        final int effectiveHeight = targetHeight > sourceHeight
                ? sourceHeight
                : targetHeight;

        final ArrayList videoEffects =
                new ArrayList<>();
        // The Presentation effect is only added when the source is taller than the chosen height: 1080
        // against 720 adds it, but 480 against 480 or 300 against 360 leaves the list empty.
        if (info.height() > effectiveHeight) {
            videoEffects.add(
                    new Presentation(-1, effectiveHeight)
            );
        }

        // Media item for the source file.
        final Uri sourceUri = Uri.fromFile(input);
        final ClippingConfiguration.Builder itemOptions = new ClippingConfiguration.Builder();
        final List emptyList = Collections.EMPTY_LIST;
        final ImmutableList emptyImmutableList = ImmutableList.of();
        final LiveConfiguration.Builder itemSettings = new LiveConfiguration.Builder();
        final RequestMetadata itemDefaults = RequestMetadata.EMPTY;
        final LocalConfiguration sourceConfig;
        if (sourceUri != null) {
            sourceConfig = new LocalConfiguration(sourceUri, null, null, emptyList, emptyImmutableList, -9223372036854775807L);
        } else {
            sourceConfig = null;
        }
        final MediaItem mediaItem = new MediaItem(
                "",
                new ClippingProperties(itemOptions),
                sourceConfig,
                new LiveConfiguration(itemSettings),
                MediaMetadata.EMPTY,
                itemDefaults
        );

        final EditedMediaItem.Builder editedItemBuilder = new EditedMediaItem.Builder();
        editedItemBuilder.a = mediaItem;
        editedItemBuilder.d = sourceConfig == null
                ? -9223372036854775807L
                : Util.msToUs(sourceConfig.imageDurationMs);
        editedItemBuilder.e = -2147483647;
        editedItemBuilder.effects = Effects.EMPTY;
        editedItemBuilder.g = r0_2.d;
        editedItemBuilder.h = emptyImmutableList;
        editedItemBuilder.b = false;
        editedItemBuilder.c = false;
        editedItemBuilder.effects = new Effects(CollectionsKt.emptyList(), videoEffects);
        final EditedMediaItem editedMediaItem = new EditedMediaItem(editedItemBuilder);

        final TranscodeCallback callback = new TranscodeCallback(
                this,
                output,
                info,
                maxOutputBytes
        );

        // Transformer for H.264 video and AAC audio; both types must be supported by the muxer.
        final Transformer.Builder transformerBuilder = new Transformer.Builder(context);
        final String videoMimeType = MimeTypes.normalizeMimeType("video/avc");
        checkArgument(MimeTypes.isVideo(videoMimeType), "Not a video MIME type: %s", videoMimeType);
        transformerBuilder.c = videoMimeType;
        final String audioMimeType = MimeTypes.normalizeMimeType("audio/mp4a-latm");
        checkArgument(MimeTypes.isAudio(audioMimeType), "Not an audio MIME type: %s", audioMimeType);
        transformerBuilder.b = audioMimeType;
        transformerBuilder.l = encoderFactory;
        transformerBuilder.i.add(callback);
        final TransformationRequest requestedFormat = transformerBuilder.d;
        final TransformationRequest.Builder formatBuilder;
        // When no format was requested, a fresh format builder starts with a set to -1; the audio
        // and video MIME types chosen above are then copied into it.
        if (requestedFormat == null) {
            formatBuilder = new TransformationRequest.Builder();
            formatBuilder.a = -1;
        } else {
            formatBuilder = requestedFormat.buildUpon();
        }
        final String builderAudioMimeType = transformerBuilder.b;
        if (builderAudioMimeType != null) {
            formatBuilder.setAudioMimeType(builderAudioMimeType);
        }
        final String builderVideoMimeType = transformerBuilder.c;
        if (builderVideoMimeType != null) {
            formatBuilder.setVideoMimeType(builderVideoMimeType);
        }
        // The built format is stored back into transformerBuilder.d, and the MIME types read from
        // it are the ones checked against the muxer factory below.
        final String requestedAudioMimeType = (transformerBuilder.d = formatBuilder.build()).audioMimeType;
        final DefaultMuxer.Factory muxerFactory = transformerBuilder.m;
        if (requestedAudioMimeType != null) {
            final int trackType = MimeTypes.getTrackType(requestedAudioMimeType);
            // The track type is derived from the MIME type itself, so each type is checked against
            // the list for its own track kind.
            checkState(muxerFactory.getSupportedSampleMimeTypes(trackType).contains(requestedAudioMimeType),
                    "Unsupported sample MIME type %s", requestedAudioMimeType);
        }
        final String requestedVideoMimeType = transformerBuilder.d.videoMimeType;
        if (requestedVideoMimeType != null) {
            final int trackType = MimeTypes.getTrackType(requestedVideoMimeType);
            checkState(muxerFactory.getSupportedSampleMimeTypes(trackType).contains(requestedVideoMimeType),
                    "Unsupported sample MIME type %s", requestedVideoMimeType);
        }
        final Transformer transformer = new Transformer(
                transformerBuilder.a,
                transformerBuilder.d,
                transformerBuilder.e,
                transformerBuilder.f,
                transformerBuilder.g,
                transformerBuilder.h,
                transformerBuilder.i,
                transformerBuilder.j,
                transformerBuilder.k,
                transformerBuilder.l,
                transformerBuilder.m,
                transformerBuilder.n,
                transformerBuilder.o,
                transformerBuilder.p,
                transformerBuilder.q
        );

        // The job state is stored before the poller is posted and the transcode starts, so a
        // cancel or poll that runs next already sees the running job. An initial 0.0 is sent only
        // when a listener is subscribed.
        activeTranscoder = transformer;
        pendingResult = result;
        outputFile = output;
        if (progressSink != null) progressSink.success(0.0);
        mainHandler.post(progressPoller);

        try {
            // If starting throws, finishWithError replies through pendingResult, which is this
            // call's result, deletes the output and clears the job so later transcodes are not
            // blocked.
            transformer.start(editedMediaItem, output.getAbsolutePath());
        } catch (Throwable error) {
            String message = error.getMessage();
            finishWithError(
                    "transcode_start_failed",
                    message == null
                            ? "Unable to start video processing."
                            : message,
                    output
            );
        }
    }

    /**
     * Strips leading and trailing characters that are either Java whitespace or Unicode space
     * characters, so a non-breaking space is removed as well. Example: "  /a.mp4 " gives "/a.mp4";
     * an all-space string ends with start past end and gives "".
     */
    private static String trimSpaces(String value) {
        if (value == null) return "";
        int start = 0;
        int end = value.length() - 1;
        while (start <= end
                && (Character.isWhitespace(value.charAt(start))
                || Character.isSpaceChar(value.charAt(start)))) {
            start++;
        }
        while (end >= start
                && (Character.isWhitespace(value.charAt(end))
                || Character.isSpaceChar(value.charAt(end)))) {
            end--;
        }
        return value.subSequence(start, end + 1).toString();
    }

    private static int coerceInt(
            MethodCall call,
            String key,
            int fallback
    ) {
        // Returns the fallback both when the key is absent and when its value is null.
        final Integer value = (Integer) call.argument(key);
        return value != null ? value : fallback;
    }

    @Override
    public void onListen(Object arguments, EventSink events) {
        // Only the latest listener is kept; a new subscription replaces the earlier sink.
        progressSink = events;
    }

    @Override
    public void onCancel() {
        // Once cleared, progress sends guarded by a null check on progressSink are skipped.
        progressSink = null;
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        // The running job is stopped and its file deleted before resetState clears the fields that
        // hold them; the channel handlers are then unregistered.
        final Transformer transformer = activeTranscoder;
        if (transformer != null) transformer.cancel();
        if (outputFile != null) outputFile.delete();
        resetState();
        methodChannel.setMethodCallHandler(null);
        progressChannel.setStreamHandler(null);
        progressSink = null;
    }
}
