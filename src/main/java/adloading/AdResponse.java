package adloading;

import com.google.common.util.concurrent.SettableFuture;

// The pending ad response: the future completes with the ad or fails with the load error.
public class AdResponse {
    private final SettableFuture future = SettableFuture.create();

    public SettableFuture toFuture() {
        return future;
    }
}
