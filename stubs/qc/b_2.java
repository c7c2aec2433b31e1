// Stands in for Kotlin's Int.coerceIn.
package qc;

public final class b_2 {
    public static int g(int value, int minimumValue, int maximumValue) {
        return value < minimumValue ? minimumValue : value > maximumValue ? maximumValue : value;
    }
}
