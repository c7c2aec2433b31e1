package example;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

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
    static ba.k_2 printer(String method) {
        return new ba.k_2() {
            public void d(Object result) {
                System.out.println(method + " -> " + result);
            }

            public void a(String code, String message, Object details) {
                System.out.println(method + " -> error " + code + ": " + message + " " + details);
            }

            public void b() {
                System.out.println(method + " -> not implemented");
            }
        };
    }

    @Test
    public void run() throws Exception {
        final Context context = RuntimeEnvironment.getApplication();
        final File source = new File(context.getCacheDir(), "source.mp4");
        Files.write(source.toPath(), new byte[200_000]);
        // The device's media parser would report these for a real 1280x720 clip with sound.
        final String path = source.getAbsolutePath();
        ShadowMediaMetadataRetriever.addMetadata(path, 17, "yes");
        ShadowMediaMetadataRetriever.addMetadata(path, 16, "yes");
        ShadowMediaMetadataRetriever.addMetadata(path, 18, "1280");
        ShadowMediaMetadataRetriever.addMetadata(path, 19, "720");
        ShadowMediaMetadataRetriever.addMetadata(path, 9, "4000");

        final VideoTranscoderPlugin plugin = new VideoTranscoderPlugin();
        final qa.a_2 binding = new qa.a_2(context, new ua.f_2() {});
        plugin.onAttachedToEngine(binding);
        plugin.progressChannel.handler.m(null, event -> System.out.println("progress " + event));
        final ua.m_2 channel = plugin.methodChannel.handler;

        channel.l(new ta.j_2("getPlatformVersion", null), printer("getPlatformVersion"));
        channel.l(new ta.j_2("transcode", Collections.singletonMap("inputPath", path)), printer("transcode"));
        shadowOf(getMainLooper()).idle();
        channel.l(new ta.j_2("transcode", Collections.singletonMap("inputPath", "/missing.mp4")), printer("transcode"));
        channel.l(new ta.j_2("cancel", null), printer("cancel"));
        plugin.onDetachedFromEngine(binding);
    }
}
