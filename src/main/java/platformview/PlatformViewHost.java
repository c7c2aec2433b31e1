package platformview;

import android.view.View;

// A platform view with the surface producer it draws on (null when none) and the host's
// surface callback that the producer calls.
public class PlatformViewHost {
    public final View view;
    public final Object callback;
    public io.flutter.embedding.engine.renderer.j_2 producer;

    public PlatformViewHost(View view, Object callback) {
        this.view = view;
        this.callback = callback;
    }
}
