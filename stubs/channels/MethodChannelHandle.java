// Stands in for Flutter's MethodChannel; the Dart side that would receive the calls is not here.
package channels;

public class MethodChannelHandle {
    public void invokeMethod(String method, Object arguments) {
    }
}
