/*
 * Static helpers that raise a NullPointerException or an IllegalStateException carrying the
 * caller's message.
 */
package errors;

// Both methods always throw.
public final class ErrorHelper {
    public static void nullValue(String message) {
        throw new NullPointerException(message);
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }
}
