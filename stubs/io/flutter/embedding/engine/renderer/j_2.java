// Stands in for Flutter's SurfaceProducer: a attaches the surface callback, g detaches it.
package io.flutter.embedding.engine.renderer;

public class j_2 {
    public Object callback;

    public void a(Object callback) {
        this.callback = callback;
    }

    public void g(Object callback) {
        if (this.callback == callback) {
            this.callback = null;
        }
    }
}
