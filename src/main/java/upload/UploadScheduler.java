package upload;

import java.util.Set;
import java.util.concurrent.Executor;

// The default scheduler: its executor, the registered backend names, the work scheduler and the store.
public class UploadScheduler {
    public final Executor executor;
    public final Set backends;
    public final jobs.WorkScheduler workScheduler;
    public final storage.EventStore store;

    public UploadScheduler(Executor executor, Set backends, jobs.WorkScheduler workScheduler,
            storage.EventStore store) {
        this.executor = executor;
        this.backends = backends;
        this.workScheduler = workScheduler;
        this.store = store;
    }
}
