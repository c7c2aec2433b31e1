// Stands in for Flutter's EventChannel.EventSink, which sends events to Dart.
package signals;

public interface EventSink {
    void success(Object event);

    void error(String errorCode, String errorMessage, Object errorDetails);
}
