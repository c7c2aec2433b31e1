package playback;

import android.media.MediaPlayer;
import app.adapter.DispatchAdapter;

// Kind 0: seeks the player, to the exact frame when `filtered`, else to the sync frame before.
public final class SeekTask implements Runnable {
    private final DispatchAdapter adapter;
    private final long positionMs;
    private final boolean filtered;

    public SeekTask(DispatchAdapter adapter, long positionMs, boolean filtered, int kind) {
        this.adapter = adapter;
        this.positionMs = positionMs;
        this.filtered = filtered;
    }

    @Override
    public void run() {
        ((PlayerController) adapter.delegate).player.seekTo(positionMs, filtered ? MediaPlayer.SEEK_CLOSEST : MediaPlayer.SEEK_PREVIOUS_SYNC);
    }
}
