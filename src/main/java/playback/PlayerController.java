package playback;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import java.util.concurrent.Executor;
import io.flutter.plugin.common.EventChannel.EventSink;

// The story video player: a MediaPlayer shown in `view`, whose commands run one after another
// on the main thread through `executor`, and whose playback events go to Dart through `events`.
public class PlayerController {
    public final Executor executor = new output.HandlerExecutor(1, new Handler(Looper.getMainLooper()));
    public final MediaPlayer player;
    public final View view;
    public final EventSink events;
    public boolean atStart;
    public long position;

    public PlayerController(MediaPlayer player, View view, EventSink events) {
        this.player = player;
        this.view = view;
        this.events = events;
    }

    public void pausePlayback() {
        player.pause();
    }
}
