// Stands in for the Flutter view: its text input plugin and the engine's messenger.
package io.flutter.embedding.android;

import android.content.Context;
import android.widget.FrameLayout;

public class FlutterView extends FrameLayout implements KeyboardManager.ViewDelegate {
    public io.flutter.plugin.editing.TextInputPlugin textInputPlugin = new io.flutter.plugin.editing.TextInputPlugin();
    public io.flutter.plugin.common.BinaryMessenger messenger;

    public FlutterView(Context context) {
        super(context);
    }

    public io.flutter.plugin.common.BinaryMessenger getBinaryMessenger() {
        return messenger;
    }
}
