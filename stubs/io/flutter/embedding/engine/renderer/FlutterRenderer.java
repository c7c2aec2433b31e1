// Stands in for Flutter's FlutterRenderer: it holds the listener told whether Flutter UI is displayed.
package io.flutter.embedding.engine.renderer;

public class FlutterRenderer {
    public Object listener;

    public void addIsDisplayingFlutterUiListener(Object listener) {
        this.listener = listener;
    }

    public void removeIsDisplayingFlutterUiListener(Object listener) {
        if (this.listener == listener) {
            this.listener = null;
        }
    }
}
