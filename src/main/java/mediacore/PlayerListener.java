/*
 * Callbacks for player commands and events: pausing, starting, event dispatch, resizing, seeking
 * and volume.
 */
package mediacore;

public interface PlayerListener {
    void pause();

    void onStart();

    void dispatchEvent(PlaybackEvent event);

    void onSizeChanged(int width, int height);

    void seekTo(long positionMs, boolean filtered);

    void setVolume(float volume);
}
