package tasks;

import app.adapter.DispatchAdapter;
import playback.PlayerController;

// Kind 15, the only one used: starts or resumes the player of the adapter's PlayerController.
public final class IndexedTask implements Runnable {
    private final Object target;

    public IndexedTask(int kind, Object target) {
        this.target = target;
    }

    @Override
    public void run() {
        ((PlayerController) ((DispatchAdapter) target).delegate).player.start();
    }
}
