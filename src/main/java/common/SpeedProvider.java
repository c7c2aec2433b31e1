package common;

public interface SpeedProvider {
    float getSpeed(long timeUs);

    // -9223372036854775807L (unset) means no further change.
    long getNextSpeedChangeTime(long timeUs);
}
