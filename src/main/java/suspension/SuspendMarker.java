package suspension;

// Returned by a suspending call that has not finished yet, as Kotlin's COROUTINE_SUSPENDED.
public final class SuspendMarker {
    public static final Object COROUTINE_SUSPENDED = new Object();
}
