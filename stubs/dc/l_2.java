// Stands in for Kotlin's String.toIntOrNull and toLongOrNull.
package dc;

public final class l_2 {
    public static Integer r(String value) {
        try {
            return Integer.valueOf(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static Long s(String value) {
        try {
            return Long.valueOf(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
