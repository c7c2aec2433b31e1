/*
 * Plays the Flutter engine's part for VideoTranscoderPlugin. It writes a 200,000-byte file,
 * registers retriever metadata for its path, attaches the plugin and subscribes to the progress
 * channel. It then sends getPlatformVersion, a transcode of that file, a transcode of a missing
 * path and cancel, and detaches. printer makes a Result that prefixes every reply with its method
 * name.
 */
package example;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import video.transcoder.VideoTranscoderPlugin;

// Plays the Flutter engine's part: attaches the plugin, listens to progress, sends calls, detaches.
@RunWith(RobolectricTestRunner.class)
public class VideoTranscoderExample {
    /**
     * Each call gets its own Result, so replies that arrive later can still be matched to their
     * method.
     */
    static MethodChannel.Result printer(String method) {
        return new MethodChannel.Result() {
            public void success(Object result) {
                System.out.println(method + " -> " + result);
            }

            public void error(String code, String message, Object details) {
                System.out.println(method + " -> error " + code + ": " + message + " " + details);
            }

            public void notImplemented() {
                System.out.println(method + " -> not implemented");
            }
        };
    }

    @Test
    public void run() throws Exception {
        final Context context = RuntimeEnvironment.getApplication();
        final File source = new File(context.getCacheDir(), "source.mp4");
        // The bytes are all zero; the retriever only knows the clip through what is registered for
        // this path.
        Files.write(source.toPath(), new byte[200_000]);
        // The device's media parser would report these for a real 1280x720 clip with sound.
        final String path = source.getAbsolutePath();
        // The metadata is keyed by this exact absolute path, so the transcode must be given the
        // same string.
        ShadowMediaMetadataRetriever.addMetadata(path, 17, "yes");
        ShadowMediaMetadataRetriever.addMetadata(path, 16, "yes");
        ShadowMediaMetadataRetriever.addMetadata(path, 18, "1280");
        ShadowMediaMetadataRetriever.addMetadata(path, 19, "720");
        ShadowMediaMetadataRetriever.addMetadata(path, 9, "4000");

        final VideoTranscoderPlugin plugin = new VideoTranscoderPlugin();
        final FlutterPluginBinding binding = new FlutterPluginBinding(context, null);
        plugin.onAttachedToEngine(binding);
        // Calls onListen directly, as the engine does on subscription, so progress events reach
        // the printing sink.
        plugin.progressChannel.handler.onListen(null, new EventChannel.EventSink() {
            public void success(Object event) {
                System.out.println("progress " + event);
            }

            public void error(String code, String message, Object details) {
            }
        });
        // The handler is read once and used for every call below.
        final MethodChannel.MethodCallHandler channel = plugin.methodChannel.handler;

        channel.onMethodCall(new MethodCall("getPlatformVersion", null), printer("getPlatformVersion"));
        channel.onMethodCall(new MethodCall("transcode", Collections.singletonMap("inputPath", path)), printer("transcode"));
        // Idles the main looper between the first transcode and later calls, so its posted work
        // runs first.
        shadowOf(getMainLooper()).idle();
        // This path has no file and no registered metadata.
        channel.onMethodCall(new MethodCall("transcode", Collections.singletonMap("inputPath", "/missing.mp4")), printer("transcode"));
        channel.onMethodCall(new MethodCall("cancel", null), printer("cancel"));
        // Detaching comes last, after every call has had its reply.
        plugin.onDetachedFromEngine(binding);
    }
}
