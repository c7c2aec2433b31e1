// Stands in for Flutter's BinaryMessenger.TaskQueue, a handle for a background queue.
package queues;

public interface TaskQueue {
}
