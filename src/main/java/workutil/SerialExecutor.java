package workutil;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

// Runs its tasks on the service one at a time, in order; the next starts when one ends, even by a throw.
public class SerialExecutor implements Executor {
    final ExecutorService service;
    final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    Runnable active;

    public SerialExecutor(ExecutorService service) {
        this.service = service;
    }

    public synchronized void execute(Runnable runnable) {
        tasks.add(() -> {
            try {
                runnable.run();
            } finally {
                scheduleNext();
            }
        });
        if (active == null) scheduleNext();
    }

    synchronized void scheduleNext() {
        active = tasks.poll();
        if (active != null) service.execute(active);
    }
}
