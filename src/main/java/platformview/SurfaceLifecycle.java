package platformview;

import io.flutter.embedding.engine.renderer.j_2;

public interface SurfaceLifecycle {
    void setSurface(j_2 surfaceProducer);

    void onResume();

    void onStop();
}
