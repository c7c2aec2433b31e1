package steering;

import app.adapter.DispatchAdapter;
import loading.ParsingLoadable;

// Kind 0 reloads after a success, kind 1 after an error; both load the steering manifest from
// the tracker's server Uri if the tracker is still started.
public final class ReloadTask implements Runnable {
    private final SteeringTracker tracker;

    public ReloadTask(SteeringTracker tracker, int kind) {
        this.tracker = tracker;
    }

    @Override
    public void run() {
        if (tracker.started) {
            tracker.loader.startLoading(new ParsingLoadable(tracker.serverUri, 8, SteeringManifest::parse), new DispatchAdapter(5, tracker));
        }
    }
}
