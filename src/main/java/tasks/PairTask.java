package tasks;

import app.adapter.DispatchAdapter;
import mediacore.PlaybackEvent;
import playback.PlayerController;
import steering.SteeringManifest;
import steering.SteeringTracker;

// Kind 26 (PlayerController, PlaybackEvent) sends the event to Dart; kind 9 (DispatchAdapter,
// SteeringManifest) hands a new steering manifest to the tracker's listener.
public final class PairTask implements Runnable {
    private final int kind;
    private final Object first;
    private final Object second;

    public PairTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        switch (kind) {
            case 26:
                ((PlayerController) first).events.success(((PlaybackEvent) second).name);
                break;
            case 9:
                ((SteeringTracker) ((DispatchAdapter) first).delegate).listener.onManifest((SteeringManifest) second);
                break;
        }
    }
}
