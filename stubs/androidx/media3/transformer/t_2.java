// Stands in for media3's DefaultEncoderFactory and its Builder: u video and v audio settings, w fallback.
package androidx.media3.transformer;

import android.content.Context;

public final class t_2 {
    public VideoEncoderSettings u;
    public AudioEncoderSettings v;
    public boolean w;

    public t_2(Context context) {
    }

    public t_2(t_2 builder) {
        u = builder.u;
        v = builder.v;
        w = builder.w;
    }
}
