package mediacore;

// A playback event for the player's listeners, named as it is sent to Dart.
public class PlaybackEvent {
    public final String name;

    public PlaybackEvent(String name) {
        this.name = name;
    }
}
