package core;

// Kind 0 flushes the producing stage when the chain is flushed and once its output has ended; its
// input has already ended then, so telling it so again would end its output once more.
public class EndOfStreamTask implements Runnable {
    final GlStage stage;

    public EndOfStreamTask(GlStage stage, int kind) {
        this.stage = stage;
    }

    public void run() {
        stage.flush();
    }
}
