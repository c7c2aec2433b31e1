package clocks;

import android.os.SystemClock;

// Kind 29 is the uptime clock.
public class SystemClockSource {
    public SystemClockSource(int kind) {
    }

    public long getTime() {
        return SystemClock.elapsedRealtime();
    }
}
