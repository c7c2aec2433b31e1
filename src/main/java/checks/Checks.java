/*
 * Precondition helpers: each throws IllegalStateException or IllegalArgumentException when its
 * condition is false. The message form fills its template through String.format with one argument.
 */
package checks;

public final class Checks {
    public static void checkState(boolean condition) {
        if (!condition) throw new IllegalStateException();
    }

    public static void checkArgument(boolean condition) {
        if (!condition) throw new IllegalArgumentException();
    }

    public static void checkArgumentWithMessage(boolean condition, String messageTemplate, Object arg) {
        if (!condition) throw new IllegalArgumentException(String.format(messageTemplate, arg));
    }
}
