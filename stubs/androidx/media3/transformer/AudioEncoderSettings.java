// Stands in for media3's AudioEncoderSettings; -1 leaves the bitrate unset.
package androidx.media3.transformer;

public final class AudioEncoderSettings {
    public final int bitrate;

    public AudioEncoderSettings() {
        this(-1);
    }

    public AudioEncoderSettings(int bitrate) {
        this.bitrate = bitrate;
    }
}
