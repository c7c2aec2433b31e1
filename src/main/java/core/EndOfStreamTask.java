package core;

// Kind 0 runs the stage's end-of-stream handling.
public class EndOfStreamTask implements Runnable {
    final GlStage stage;

    public EndOfStreamTask(GlStage stage, int kind) {
        this.stage = stage;
    }

    public void run() {
        stage.signalEndOfCurrentInputStream();
    }
}
