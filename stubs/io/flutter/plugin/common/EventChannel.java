// Stands in for Flutter's EventChannel: it keeps the stream handler that the engine would call.
package io.flutter.plugin.common;

public class EventChannel {
    public StreamHandler handler;

    public EventChannel(BinaryMessenger messenger, String name) {
    }

    public void setStreamHandler(StreamHandler handler) {
        this.handler = handler;
    }

    public interface StreamHandler {
        void onListen(Object arguments, EventSink events);

        void onCancel();
    }

    // Sends events to Dart.
    public interface EventSink {
        void success(Object event);

        void error(String errorCode, String errorMessage, Object errorDetails);
    }
}
