// Stands in for Flutter's EventChannel.EventSink; b is success.
package ua;

public interface g_2 {
    void b(Object event);
}
