/*
 * Robolectric tests drive VideoTranscoderPlugin through onMethodCall and its progress sink, with
 * the Transformer shown here copying the input file to the output in 64 KiB chunks posted on the
 * main looper. Each test attaches a fresh plugin and sink in attach, writes a zero-filled input
 * file with registered metadata, calls the plugin with a recording Result, then idles or steps the
 * main looper to finish or interrupt the copy. Assertions cover the replies and their error codes,
 * the progress events, which cache files survive, and whether activeTranscoder, the channel
 * handlers and the sink are cleared.
 */
package video.transcoder;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

@RunWith(RobolectricTestRunner.class)
public class VideoTranscoderPluginTest {
    /**
     * Inputs are written to this application's files dir; the tests expect outputs in its cache
     * dir.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final VideoTranscoderPlugin plugin = new VideoTranscoderPlugin();
    /**
     * The same binding goes to onAttachedToEngine in attach and to onDetachedFromEngine in the
     * detach test.
     */
    private final FlutterPluginBinding binding = new FlutterPluginBinding(context, null);
    /**
     * Every event sent to the sink registered in attach, in order, as fractions such as 0.0 and
     * 1.0.
     */
    private final List<Object> progress = new ArrayList<>();

    // Records every reply: a success value, [code, message, details] for an error, or "notImplemented".
    private static final class Result implements MethodChannel.Result {
        final List<Object> replies = new ArrayList<>();

        public void success(Object result) {
            replies.add(result);
        }

        public void error(String code, String message, Object details) {
            replies.add(Arrays.asList(code, message, details));
        }

        public void notImplemented() {
            replies.add("notImplemented");
        }
    }

    /**
     * JUnit builds a new test instance per test, so each test gets its own plugin and an empty
     * progress list before this runs.
     */
    @Before
    public void attach() {
        plugin.onAttachedToEngine(binding);
        plugin.onListen(null, new EventChannel.EventSink() {
            public void success(Object event) {
                progress.add(event);
            }

            public void error(String code, String message, Object details) {
            }
        });
    }

    /**
     * Every call reuses the name in.mp4, so a later call overwrites the earlier file; the third
     * registered value, 1080, comes back as the reply's height in the first test.
     */
    private File video(int bytes) throws IOException {
        final File file = new File(context.getFilesDir(), "in.mp4");
        Files.write(file.toPath(), new byte[bytes]);
        final String path = file.getAbsolutePath();
        ShadowMediaMetadataRetriever.addMetadata(path, 17, "yes");
        ShadowMediaMetadataRetriever.addMetadata(path, 18, "1920");
        ShadowMediaMetadataRetriever.addMetadata(path, 19, "1080");
        return file;
    }

    /**
     * The plugin runs on the calling thread, so replies it sends later only show up after the main
     * looper is run.
     */
    private Result call(String method, Object arguments) {
        final Result result = new Result();
        plugin.onMethodCall(new MethodCall(method, arguments), result);
        return result;
    }

    /**
     * Both keys are always present, even when a value is null.
     */
    private static Map<String, Object> input(Object path, Object maxOutputBytes) {
        final Map<String, Object> arguments = new HashMap<>();
        arguments.put("inputPath", path);
        arguments.put("maxOutputBytes", maxOutputBytes);
        return arguments;
    }

    @Test
    public void transcodeWritesCacheFileReportsProgressAndReplies() throws IOException {
        final File source = video(300_000);
        // The path is padded with a space and a no-break space, so the plugin has to trim both to
        // find the file.
        final Result result = call("transcode", input(" " + source.getPath() + "\u00a0", null));
        // idle runs every posted task: 300,000 bytes take five reads (four of 65,536 plus one of
        // 37,856), then a read of -1 completes the job.
        shadowOf(getMainLooper()).idle();

        final Map details = (Map) result.replies.get(0);
        final File output = new File((String) details.get("path"));
        assertEquals(1, result.replies.size());
        assertEquals(context.getCacheDir(), output.getParentFile());
        assertTrue(output.getName().matches("acme-[0-9a-f-]{36}\\.mp4"));
        assertEquals(300_000L, output.length());
        assertEquals(300_000L, details.get("bytes"));
        assertEquals(1080, details.get("height"));
        assertEquals(0.0, progress.get(0));
        assertEquals(1.0, progress.get(progress.size() - 1));
        assertNull(plugin.activeTranscoder);
    }

    @Test
    public void transcodeRejectsMissingEmptyAndVideolessInputs() throws IOException {
        // With no argument map the details are an empty string; with a padded missing path they
        // are the trimmed path.
        assertEquals(Arrays.asList("input_not_found", "The source video does not exist.", ""),
                call("transcode", null).replies.get(0));
        assertEquals(Arrays.asList("input_not_found", "The source video does not exist.", "/no/such.mp4"),
                call("transcode", input(" /no/such.mp4 ", null)).replies.get(0));
        // A zero-byte file is reported as not found even though metadata is registered for its
        // path.
        final File empty = video(0);
        assertEquals("input_not_found", ((List) call("transcode", input(empty.getPath(), null)).replies.get(0)).get(0));

        // No metadata is registered for this path, so the reply is invalid_input_media with a
        // details map whose hasVideo is false.
        final File audioOnly = new File(context.getFilesDir(), "audio.m4a");
        Files.write(audioOnly.toPath(), new byte[10]);
        final List error = (List) call("transcode", input(audioOnly.getPath(), null)).replies.get(0);
        assertEquals("invalid_input_media", error.get(0));
        assertEquals(false, ((Map) error.get(2)).get("hasVideo"));
        assertNull(plugin.activeTranscoder);
    }

    @Test
    public void secondTranscodeAndOffThreadStartAreRefused() throws Exception {
        final File source = video(100_000);
        final Result first = call("transcode", input(source.getPath(), null));
        // This second call comes before the looper has run, while the first job is still active,
        // so it is refused.
        assertEquals("transcode_in_progress",
                ((List) call("transcode", input(source.getPath(), null)).replies.get(0)).get(0));
        shadowOf(getMainLooper()).idle();
        assertTrue(first.replies.get(0) instanceof Map);

        final Result[] offThread = new Result[1];
        // Transformer.start throws when called off the main looper, and the reply carries that
        // exception's message under transcode_start_failed.
        final Thread thread = new Thread(() -> offThread[0] = call("transcode", input(source.getPath(), null)));
        thread.start();
        thread.join();
        assertEquals(Arrays.asList("transcode_start_failed", "Transformer is accessed on the wrong thread.", null),
                offThread[0].replies.get(0));
        assertNull(plugin.activeTranscoder);
        // The single cache file is the first job's output; neither refused call leaves a file.
        assertEquals(1, context.getCacheDir().list().length);
    }

    @Test
    public void oversizedOrFailedOutputIsDeletedWithAnError() throws IOException {
        final File source = video(8_388_609);
        final Result tooLarge = call("transcode", input(source.getPath(), 1));
        // outputFile is read right after the call, before the looper runs and the file is deleted.
        final File output = plugin.outputFile;
        shadowOf(getMainLooper()).idle();
        assertEquals(Collections.singletonList(Arrays.asList("output_too_large",
                "The processed video exceeds the size limit.", null)), tooLarge.replies);
        assertFalse(output.exists());

        final Result failed = call("transcode", input(source.getPath(), null));
        // After two tasks the copy has begun; deleting the source makes the next chunk's
        // RandomAccessFile open throw an IOException, which reaches onError.
        shadowOf(getMainLooper()).runOneTask();
        shadowOf(getMainLooper()).runOneTask();
        source.delete();
        shadowOf(getMainLooper()).idle();
        assertEquals("transcode_failed", ((List) failed.replies.get(0)).get(0));
        // Both the oversized output and the failed output have been removed from the cache.
        assertEquals(0, context.getCacheDir().list().length);
    }

    @Test
    public void cancelStopsTheJobDeletesItsFileAndFailsTheTranscode() throws IOException {
        final Result transcode = call("transcode", input(video(1_000_000).getPath(), null));
        final File output = plugin.outputFile;
        shadowOf(getMainLooper()).runOneTask();
        shadowOf(getMainLooper()).runOneTask();
        assertTrue(output.exists());
        // The poller is run by hand: one chunk of 65,536 out of 1,000,000 bytes gives getProgress
        // 65,536 * 100 / 1,000,000 = 6, sent as 0.06.
        plugin.progressPoller.run();
        assertEquals(Arrays.asList(0.0, 0.0, 0.06), progress);

        assertEquals(Collections.singletonList(null), call("cancel", null).replies);
        shadowOf(getMainLooper()).idle();
        assertEquals(Collections.singletonList(Arrays.asList("transcode_cancelled", "Video processing was cancelled.", null)),
                transcode.replies);
        assertFalse(output.exists());
        // With no job left, a second cancel still replies null.
        assertEquals(Collections.singletonList(null), call("cancel", null).replies);
    }

    @Test
    public void platformVersionAndUnknownMethods() {
        assertEquals(Collections.singletonList("Android 15"), call("getPlatformVersion", null).replies);
        // A method name the plugin does not handle, such as compress, gets notImplemented.
        assertEquals(Collections.singletonList("notImplemented"), call("compress", null).replies);
    }

    @Test
    public void detachStopsTheJobAndUnregistersBothChannels() throws IOException {
        assertSame(plugin, plugin.methodChannel.handler);
        assertSame(plugin, plugin.progressChannel.handler);
        final Result transcode = call("transcode", input(video(1_000_000).getPath(), null));
        final File output = plugin.outputFile;
        shadowOf(getMainLooper()).runOneTask();
        shadowOf(getMainLooper()).runOneTask();

        plugin.onDetachedFromEngine(binding);
        shadowOf(getMainLooper()).idle();
        assertFalse(output.exists());
        // After detach the pending transcode gets no reply at all, whereas cancel fails it.
        assertTrue(transcode.replies.isEmpty());
        assertNull(plugin.activeTranscoder);
        assertNull(plugin.methodChannel.handler);
        assertNull(plugin.progressChannel.handler);
        assertNull(plugin.progressSink);
    }
}
