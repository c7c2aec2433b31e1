package adservice;

// Reports a status code to a pending connection callback.
public interface Reporter {
    void report(remote.ConnectionCallback callback, int code);
}
