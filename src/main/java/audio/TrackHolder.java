package audio;

import android.media.AudioTrack;

// The audio sink side of an offloaded AudioTrack: its stream events are noted here.
public class TrackHolder {
    public AudioTrack audioTrack;
    public volatile boolean dataRequested;
    public volatile boolean tornDown;
}
