/*
 * Holds a volume and, when run, applies it to the MediaPlayer of the adapter's PlayerController
 * delegate.
 */
package playback;

import app.adapter.DispatchAdapter;

// Kind 0: sets the player's volume (0..1) on both channels.
public final class VolumeTask implements Runnable {
    private final DispatchAdapter adapter;
    private final float volume;

    /**
     * The kind argument is ignored, so every instance behaves as kind 0.
     */
    public VolumeTask(DispatchAdapter adapter, float volume, int kind) {
        this.adapter = adapter;
        this.volume = volume;
    }

    @Override
    public void run() {
        ((PlayerController) adapter.delegate).player.setVolume(volume, volume);
    }
}
