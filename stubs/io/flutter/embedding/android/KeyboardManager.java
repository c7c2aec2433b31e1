// Stands in for Flutter's KeyboardManager, of which only the view delegate is used here.
package io.flutter.embedding.android;

public class KeyboardManager {
    public interface ViewDelegate {
    }
}
