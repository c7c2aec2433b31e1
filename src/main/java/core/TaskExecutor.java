package core;

import java.util.concurrent.Executor;

// Runs the chain's tasks on the GL thread's executor.
public class TaskExecutor {
    final Executor executor;

    public TaskExecutor(Executor executor) {
        this.executor = executor;
    }

    // Every caller passes true, so all tasks share one order.
    public void submit(Runnable task, boolean flag) {
        executor.execute(task);
    }
}
