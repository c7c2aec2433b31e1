package remote;

// Runs a call against a connected client and completes `completion`.
public interface RemoteCall {
    void accept(Object client, Object completion);
}
