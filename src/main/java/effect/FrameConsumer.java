package effect;

import java.util.ArrayDeque;

import core.GlStage;
import videoframe.TextureInfo;

// Holds frames until the next stage has room; an empty array marks the end of the stream.
public class FrameConsumer {
    final GlStage next;
    final core.TaskExecutor executor;
    final ArrayDeque<Object[]> pending = new ArrayDeque<>();
    int capacity;

    public FrameConsumer(videoframe.ObjectsProvider objectsProvider, GlStage next, core.TaskExecutor executor) {
        this.next = next;
        this.executor = executor;
    }

    public synchronized void queueInputFrame(TextureInfo texture, long presentationTimeUs) {
        Object[] frame = {texture, presentationTimeUs};
        if (capacity > 0) {
            capacity--;
            feed(frame);
        } else {
            pending.add(frame);
        }
    }

    public synchronized void onReadyToAcceptInputFrame() {
        Object[] frame = pending.poll();
        if (frame == null) {
            capacity++;
            return;
        }
        feed(frame);
        // An end of stream needs no room, so it follows the frame before it at once.
        if (pending.peek() != null && pending.peek().length == 0) feed(pending.poll());
    }

    public synchronized void onFlush() {
        pending.clear();
        capacity = 0;
    }

    public synchronized void signalEndOfCurrentStream() {
        if (pending.isEmpty()) {
            feed(new Object[0]);
        } else {
            pending.add(new Object[0]);
        }
    }

    void feed(Object[] frame) {
        Runnable task = frame.length == 0 ? next::signalEndOfCurrentInputStream
                : () -> next.queueInputFrame((TextureInfo) frame[0], (Long) frame[1]);
        executor.submit(task, true);
    }
}
