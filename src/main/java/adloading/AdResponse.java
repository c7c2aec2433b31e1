package adloading;

import com.google.common.util.concurrent.n_2;

// The pending ad response: the future completes with the ad or fails with the load error.
public class AdResponse {
    private final n_2 future = new n_2();

    public n_2 toFuture() {
        return future;
    }
}
