package remote;

// A pending connection callback that receives a status report.
public interface ConnectionCallback {
}
