// Stands in for the Flutter view: its text input plugin and the engine's messenger.
package keyboard;

import android.content.Context;
import android.widget.FrameLayout;

public class HostView extends FrameLayout implements ViewDelegate {
    public io.flutter.plugin.editing.TextInputPlugin textInputPlugin = new io.flutter.plugin.editing.TextInputPlugin();
    public messaging.Messenger messenger;

    public HostView(Context context) {
        super(context);
    }

    public messaging.Messenger getBinaryMessenger() {
        return messenger;
    }
}
