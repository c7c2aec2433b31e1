package callbacks;

public class TransportCallback {
    public TransportCallback(int kind) {
    }

    // Kind 27 is the schedule callback that ignores the outcome.
    public void onSchedule(Exception error) {
    }
}
