package callbacks;

import r3.ProgressHolder;
import r3.r1_2;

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
        final r1_2 transformer = plugin.activeTranscoder;
        if (transformer == null) return;
        if (transformer.getProgress(holder) == r1_2.PROGRESS_STATE_AVAILABLE && plugin.progressSink != null) {
            plugin.progressSink.success(holder.progress / 100.0);
        }
        plugin.mainHandler.postDelayed(this, 200);
    }
}
