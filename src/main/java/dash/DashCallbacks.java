/*
 * The queries a segment index answers: the source at a position, offsets, buffered and seek
 * positions, adjusted times, next load positions and durations, all returned as long values.
 */
package dash;

import manifest.PeriodSource;

// The queries of a segment index.
public interface DashCallbacks {
    PeriodSource getSource(long positionUs);

    long getOffsetUs(long mediaTimeUs, long clockValSpeed);

    long getBufferedPosition();

    long getSeekPosition(long positionUs);

    long getAdjustedTime(long timeUs);

    long getAdjustedDuration(long startTimeMs, long mediaTimeUs);

    long getNextLoadPosition(long timeUs, long positionUs);

    long getSeekOffset(long mediaTimeUs, long clockValSpeed);

    long getDurationUs(long mediaTimeUs, long clockValSpeed);
}
