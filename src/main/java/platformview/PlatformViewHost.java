package platformview;

import android.view.View;

// A view with the Flutter renderer it shows (null when none) and the host's listener that the
// renderer tells whether Flutter UI is displayed.
public class PlatformViewHost {
    public final View view;
    public final Object callback;
    public io.flutter.embedding.engine.renderer.FlutterRenderer producer;

    public PlatformViewHost(View view, Object callback) {
        this.view = view;
        this.callback = callback;
    }
}
