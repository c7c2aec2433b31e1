package tasks;

// The listening side of a TaskSource: it completes once, with a result or an exception.
public class PendingTask {
    public volatile boolean complete;
    public Object result;
    public Exception exception;
}
