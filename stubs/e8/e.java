// Stands in for Guava's Preconditions: i is checkArgument, x is checkState.
package e8;

public final class e {
    public static void i(boolean expression, String errorMessageTemplate, Object arg) {
        if (!expression) throw new IllegalArgumentException(errorMessageTemplate.replace("%s", String.valueOf(arg)));
    }

    public static void x(boolean expression, String errorMessageTemplate, Object arg) {
        if (!expression) throw new IllegalStateException(errorMessageTemplate.replace("%s", String.valueOf(arg)));
    }
}
