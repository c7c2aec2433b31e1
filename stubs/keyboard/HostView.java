// Stands in for the Flutter view: its text input plugin and the engine's messenger.
package keyboard;

import android.content.Context;
import android.widget.FrameLayout;

public class HostView extends FrameLayout implements ViewDelegate {
    public io.flutter.plugin.editing.TextInputPlugin textInputPlugin = new io.flutter.plugin.editing.TextInputPlugin();
    public io.flutter.plugin.common.BinaryMessenger messenger;

    public HostView(Context context) {
        super(context);
    }

    public io.flutter.plugin.common.BinaryMessenger getBinaryMessenger() {
        return messenger;
    }
}
