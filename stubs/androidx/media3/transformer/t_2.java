// Stands in for media3's DefaultEncoderFactory and its Builder: the requested settings and fallback.
package androidx.media3.transformer;

import android.content.Context;

public final class t_2 {
    public VideoEncoderSettings requestedVideoEncoderSettings;
    public AudioEncoderSettings requestedAudioEncoderSettings;
    public boolean enableFallback;

    public t_2(Context context) {
    }

    public t_2(t_2 builder) {
        requestedVideoEncoderSettings = builder.requestedVideoEncoderSettings;
        requestedAudioEncoderSettings = builder.requestedAudioEncoderSettings;
        enableFallback = builder.enableFallback;
    }
}
