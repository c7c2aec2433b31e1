/*
 * Completes its PendingTask once; the first call to setResult or setException wins.
 */
package tasks;

// Completes its task once; later results are ignored.
public class TaskSource {
    public final PendingTask task = new PendingTask();

    public synchronized void setResult(Object result) {
        if (task.complete) return;
        task.result = result;
        // complete is set after the result, so a reader who sees complete as true through the
        // volatile field also sees the result.
        task.complete = true;
    }

    public synchronized void setException(Exception exception) {
        if (task.complete) return;
        task.exception = exception;
        task.complete = true;
    }
}
