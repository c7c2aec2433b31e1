// Stands in for media3's DefaultEncoderFactory and its Builder: the requested settings and fallback.
package androidx.media3.transformer;

import android.content.Context;

public final class DefaultEncoderFactory {
    public VideoEncoderSettings requestedVideoEncoderSettings;
    public AudioEncoderSettings requestedAudioEncoderSettings;
    public boolean enableFallback;

    public DefaultEncoderFactory(Builder builder) {
        requestedVideoEncoderSettings = builder.requestedVideoEncoderSettings;
        requestedAudioEncoderSettings = builder.requestedAudioEncoderSettings;
        enableFallback = builder.enableFallback;
    }

    public static final class Builder {
        public VideoEncoderSettings requestedVideoEncoderSettings;
        public AudioEncoderSettings requestedAudioEncoderSettings;
        public boolean enableFallback;

        /**
         * The context is ignored and enableFallback starts false, whereas media3's Builder enables
         * fallback by default.
         */
        public Builder(Context context) {
        }
    }
}
