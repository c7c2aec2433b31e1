// Stands in for Flutter's MethodChannel.Result.
package reply;

public interface MethodResult {
    void success(Object result);

    void error(String errorCode, String errorMessage, Object errorDetails);

    void notImplemented();
}
