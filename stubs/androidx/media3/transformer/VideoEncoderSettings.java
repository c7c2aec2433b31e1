// Stands in for media3's VideoEncoderSettings; only the bitrate is set here.
package androidx.media3.transformer;

public final class VideoEncoderSettings {
    public final int bitrate;

    public VideoEncoderSettings(int bitrate, int bitrateMode, int profile, int level, int operatingRate, int priority) {
        this.bitrate = bitrate;
    }
}
