package callbacks;

import androidx.media3.transformer.ProgressHolder;
import androidx.media3.transformer.Transformer;

import video.transcoder.VideoTranscoderPlugin;

// Kind 7: while a transcode runs, sends its progress (0.0 to 1.0) to the progress listener about
// every 200 ms on the main thread; it stops once the job's fields are cleared.
public final class ProgressPoller implements Runnable {
    private final VideoTranscoderPlugin plugin;
    private final ProgressHolder holder = new ProgressHolder();

    public ProgressPoller(int kind, VideoTranscoderPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public void run() {
        final Transformer transformer = plugin.activeTranscoder;
        if (transformer == null) return;
        if (transformer.getProgress(holder) == Transformer.PROGRESS_STATE_AVAILABLE && plugin.progressSink != null) {
            plugin.progressSink.success(holder.progress / 100.0);
        }
        plugin.mainHandler.postDelayed(this, 200);
    }
}
