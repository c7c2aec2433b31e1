// Stands in for Flutter's EventChannel.StreamHandler; m is onListen.
package ua;

public interface h {
    void m(Object arguments, g_2 events);

    void onCancel();
}
