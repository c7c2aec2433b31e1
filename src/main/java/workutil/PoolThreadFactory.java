package workutil;

import java.util.concurrent.ThreadFactory;

// Kind 1 numbers the threads of the engine's pool.
public class PoolThreadFactory implements ThreadFactory {
    public int threadCount;

    public PoolThreadFactory(int kind) {
    }

    public synchronized Thread newThread(Runnable runnable) {
        return new Thread(runnable, "flutter-worker-" + threadCount++);
    }
}
