// Stands in for Flutter's MethodChannel.MethodCallHandler; l is onMethodCall.
package ua;

public interface m_2 {
    void l(ta.j_2 call, ba.k_2 result);
}
