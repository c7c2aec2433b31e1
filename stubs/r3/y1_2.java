// Stands in for media3's VideoEncoderSettings; only the bitrate is set here.
package r3;

public final class y1_2 {
    public final int bitrate;

    public y1_2(int bitrate, int bitrateMode, int profile, int level, int operatingRate, int priority) {
        this.bitrate = bitrate;
    }
}
