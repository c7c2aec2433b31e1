/*
 * Runs three DispatchAdapter uses under Robolectric and prints what each one observes. An
 * extractor reads an ID3 frame in front of MP3 bytes through readMetadataFrame. A SteeringTracker
 * and a ReloadTask load a steering manifest from a local HTTP server. A PlayerController over a
 * Robolectric MediaPlayer takes start, seek, volume and event commands.
 */
package example;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import app.adapter.DispatchAdapter;
import app.adapter.LocalServer;
import extract.ArrayInput;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import mediacore.Metadata;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import playback.PlayerController;
import io.flutter.plugin.common.EventChannel.EventSink;
import steering.ReloadTask;
import steering.SteeringManifest;
import steering.SteeringTracker;
import tags.Id3Frame;

// Builds a few DispatchAdapter roles the way their callers do and prints what they return.
@RunWith(RobolectricTestRunner.class)
public class DispatchAdapterExample {
    @Test
    public void run() throws Exception {
        // An extractor peeks the ID3 tag in front of an MP3 frame.
        String mp3 = "ID3\4\0\0\0\0\0\22TIT2\0\0\0\10\0\0\3Example\u00FF\u00FB\u0090\u0064\0\0\0\0";
        // ISO_8859_1 maps each char up to U+00FF to one byte of the same value, so the escapes
        // become exactly the bytes the extractor reads.
        ArrayInput input = new ArrayInput(mp3.getBytes(StandardCharsets.ISO_8859_1));
        Metadata metadata = new DispatchAdapter(9).readMetadataFrame(input, null, 4);
        for (Object entry : metadata.entries) {
            // peekPosition is printed with each entry to show how far the input was peeked while
            // reading the frame.
            System.out.println("ID3 " + ((Id3Frame) entry).id + " = " + ((Id3Frame) entry).value + ", peek position " + input.peekPosition);
        }

        // A content steering tracker loads its manifest from a server on this machine.
        LocalServer server = new LocalServer(Map.of("/steer", "{\"VERSION\":1,\"TTL\":60,\"RELOAD-URI\":\"/steer/next\"}"));
        // The listener prints either the loaded manifest's reload interval or the load error.
        SteeringTracker tracker = new SteeringTracker(new sessions.EventDispatcher(), new SteeringTracker.Listener() {
            public void onManifest(SteeringManifest manifest) {
                System.out.println("steering manifest, reload every " + manifest.reloadIntervalMs + " ms");
            }

            public void onError(IOException error, boolean unspecifiedTime) {
                System.out.println("steering error " + error);
            }
        });
        // The URI and the started flag are set directly, so the reload task can run without any
        // other setup.
        tracker.serverUri = Uri.parse(server.url + "/steer");
        tracker.started = true;
        // Runs the reload at once on this thread; the manifest itself arrives later, so the next
        // line waits for it.
        new ReloadTask(tracker, 0).run();
        LocalServer.await(() -> tracker.manifest != null);
        // Printed only after the manifest is in, so it shows the URI the tracker holds at that
        // point.
        System.out.println("next steering load from " + tracker.serverUri);
        server.server.stop(0);

        // A story player takes commands through the adapter.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("story.mp4"), new ShadowMediaPlayer.MediaInfo(15000, 0));
        // The media info registered above, with a 15000 ms duration, lets prepare on this data
        // source succeed under Robolectric.
        MediaPlayer player = new MediaPlayer();
        player.setDataSource("story.mp4");
        player.prepare();
        // Events for Dart are printed through this sink, and errors are dropped.
        PlayerController controller = new PlayerController(player, new View(RuntimeEnvironment.getApplication()), new EventSink() {
            public void success(Object event) {
                System.out.println("event to Dart: " + event);
            }

            public void error(String code, String message, Object details) {
            }
        });
        DispatchAdapter commands = new DispatchAdapter(0, controller);
        // Commands go in order: start, seek to 0, volume 0.8, then a "playing" event.
        commands.onStart();
        commands.seekTo(0, true);
        commands.setVolume(0.8f);
        commands.dispatchEvent(new mediacore.PlaybackEvent("playing"));
        // Idles the main looper so work the controller posted runs before its state is read.
        shadowOf(getMainLooper()).idle();
        System.out.println("playing " + player.isPlaying() + ", at start " + controller.atStart + ", position " + controller.position);
    }
}
