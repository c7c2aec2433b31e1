package loading;

// What the loader does after an error: 0 retry, 1 retry with the error count reset, 2 don't
// retry, 3 fatal. As a fallback choice, type 1 is a location fallback excluded for
// `retryDelayMs`.
public final class LoadAction {
    public final int type;
    public final long retryDelayMs;

    public LoadAction(int type, long retryDelayMs, boolean flag) {
        this.type = type;
        this.retryDelayMs = retryDelayMs;
    }

    public boolean isRetry() {
        return type == 0 || type == 1;
    }
}
