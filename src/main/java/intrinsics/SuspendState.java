package intrinsics;

// The same suspension marker under the name AdsBridgeHost uses.
public final class SuspendState {
    public static final Object COROUTINE_SUSPENDED = suspension.SuspendMarker.COROUTINE_SUSPENDED;
}
