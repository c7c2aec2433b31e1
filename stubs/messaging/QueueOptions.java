// Stands in for Flutter's BinaryMessenger.TaskQueueOptions.
package messaging;

public class QueueOptions {
}
