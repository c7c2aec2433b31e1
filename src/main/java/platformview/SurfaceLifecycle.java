/*
 * Callbacks for a view's rendering surface: receiving a renderer, resuming and stopping.
 */
package platformview;

import io.flutter.embedding.engine.renderer.FlutterRenderer;

public interface SurfaceLifecycle {
    void setSurface(FlutterRenderer surfaceProducer);

    void onResume();

    void onStop();
}
