// Stands in for Flutter's MethodChannel.Result: d is success, a is error, b is notImplemented.
package ba;

public interface k_2 {
    void d(Object result);

    void a(String errorCode, String errorMessage, Object errorDetails);

    void b();
}
