// Stands in for media3's Util.
package c1;

public final class s0_2 {
    // Milliseconds to microseconds; the unset and end-of-source markers pass unchanged.
    public static long T(long timeMs) {
        return timeMs == -9223372036854775807L || timeMs == Long.MIN_VALUE ? timeMs : timeMs * 1000;
    }
}
