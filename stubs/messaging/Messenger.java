// Stands in for Flutter's BinaryMessenger with its sending and handler methods.
package messaging;

import java.nio.ByteBuffer;

public interface Messenger extends ua.f_2 {
    void sendMessage(String channel, ByteBuffer message, Reply callback);

    void sendMessageNoReply(String channel, ByteBuffer message);

    queues.TaskQueue requestChannel(QueueOptions options);

    void registerHandler(String name, MessageHandler handler);

    void registerHandlerWithCallback(String name, MessageHandler handler, queues.TaskQueue queue);
}
