// Stands in for media3's AudioEncoderSettings; -1 leaves the bitrate unset.
package r3;

public final class d_2 {
    public final int bitrate;

    public d_2() {
        this(-1);
    }

    public d_2(int bitrate) {
        this.bitrate = bitrate;
    }
}
