// Stands in for Flutter's BinaryMessenger, which channels are built on, with its handler, reply and queue types.
package io.flutter.plugin.common;

import java.nio.ByteBuffer;

public interface BinaryMessenger {
    void send(String channel, ByteBuffer message, BinaryReply callback);

    void send(String channel, ByteBuffer message);

    TaskQueue makeBackgroundTaskQueue(TaskQueueOptions options);

    void setMessageHandler(String channel, BinaryMessageHandler handler);

    void setMessageHandler(String channel, BinaryMessageHandler handler, TaskQueue taskQueue);

    interface BinaryMessageHandler {
        void onMessage(ByteBuffer message, BinaryReply reply);
    }

    interface BinaryReply {
        void reply(ByteBuffer reply);
    }

    // A handle for a background queue.
    interface TaskQueue {
    }

    class TaskQueueOptions {
    }
}
