// Stands in for Flutter's DartMessenger, delivering in process to the handler of each channel.
package dispatch;

import android.os.Handler;
import android.os.Looper;
import io.flutter.plugin.common.BinaryMessenger.BinaryMessageHandler;
import io.flutter.plugin.common.BinaryMessenger.BinaryReply;
import io.flutter.plugin.common.BinaryMessenger.TaskQueue;
import io.flutter.plugin.common.BinaryMessenger.TaskQueueOptions;
import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MessageDispatcher {
    static final class Queue implements TaskQueue {
        final ExecutorService executor = Executors.newSingleThreadExecutor();
    }

    private final Map<String, Object[]> handlers = new ConcurrentHashMap<>();
    private final Handler platformThread = new Handler(Looper.getMainLooper());

    // A handler runs on its queue, or else on the platform thread; no handler replies null.
    public void send(String channel, ByteBuffer message, BinaryReply callback) {
        BinaryReply reply = callback != null ? callback : r -> { };
        Object[] entry = handlers.get(channel);
        if (entry == null) {
            reply.reply(null);
            return;
        }
        Runnable delivery = () -> ((BinaryMessageHandler) entry[0]).onMessage(message, reply);
        if (entry[1] == null) {
            platformThread.post(delivery);
        } else {
            ((Queue) entry[1]).executor.execute(delivery);
        }
    }

    /**
     * Options are ignored and each queue gets its own single-thread executor, whereas
     * DartMessenger builds a concurrent queue when the options are not serial.
     */
    public TaskQueue makeQueue(TaskQueueOptions options) {
        return new Queue();
    }

    public void setHandler(String channel, BinaryMessageHandler handler, TaskQueue queue) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, new Object[]{handler, queue});
        }
    }
}
