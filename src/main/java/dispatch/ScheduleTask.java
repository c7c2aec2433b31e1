/*
 * Checks that the context's backend is registered, then persists the record in the scheduler's
 * store and asks its work scheduler for attempt 1 without forcing. The callback gets null on
 * success, or the exception thrown by any step.
 */
package dispatch;

// Stores one event for its backend and asks the work scheduler for an upload.
public class ScheduleTask implements Runnable {
    final upload.UploadScheduler scheduler;
    final transport.SendContext context;
    final callbacks.TransportCallback callback;
    final transport.EventRecord record;

    public ScheduleTask(upload.UploadScheduler scheduler, transport.SendContext context,
            callbacks.TransportCallback callback, transport.EventRecord record) {
        this.scheduler = scheduler;
        this.context = context;
        this.callback = callback;
        this.record = record;
    }

    public void run() {
        try {
            // An unknown backend fails before anything is stored or scheduled.
            if (!scheduler.backends.contains(context.backendName)) {
                throw new IllegalArgumentException("Transport backend '" + context.backendName + "' is not registered");
            }
            scheduler.store.persist(context, record);
            // The event is already in the store when the upload is scheduled.
            scheduler.workScheduler.schedule(context, 1, false);
            callback.onSchedule(null);
        } catch (Exception e) {
            callback.onSchedule(e);
        }
    }
}
