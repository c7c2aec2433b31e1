// Stands in for media3's Util.
package androidx.media3.common.util;

public final class Util {
    // Milliseconds to microseconds; the unset and end-of-source markers pass unchanged.
    public static long msToUs(long timeMs) {
        return timeMs == -9223372036854775807L || timeMs == Long.MIN_VALUE ? timeMs : timeMs * 1000;
    }
}
