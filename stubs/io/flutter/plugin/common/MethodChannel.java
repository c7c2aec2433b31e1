// Stands in for Flutter's MethodChannel: it keeps the engine's handler; invokeMethod has no Dart side here.
package io.flutter.plugin.common;

public class MethodChannel {
    public MethodCallHandler handler;

    public MethodChannel() {
    }

    public MethodChannel(BinaryMessenger messenger, String name) {
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        this.handler = handler;
    }

    public void invokeMethod(String method, Object arguments) {
    }

    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }
}
