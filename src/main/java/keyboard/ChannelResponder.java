package keyboard;

import android.view.KeyEvent;

import java.nio.ByteBuffer;

// Sends the key data to the framework; a reply whose first byte is not 0 means handled.
public class ChannelResponder implements KeyResponder {
    final io.flutter.plugin.common.BinaryMessenger messenger;

    public ChannelResponder(io.flutter.plugin.common.BinaryMessenger messenger) {
        this.messenger = messenger;
    }

    public void handleKeyEvent(KeyEvent event, com.google.android.gms.internal.ads.yb_2 responseHandler) {
        // Time in microseconds, action, scan code, key code and character.
        ByteBuffer data = ByteBuffer.allocateDirect(40).putLong(event.getEventTime() * 1000).putLong(event.getAction())
                .putLong(event.getScanCode()).putLong(event.getKeyCode()).putLong(event.getUnicodeChar());
        data.flip();
        messenger.send("flutter/keydata", data,
                reply -> responseHandler.onKeyEventHandled(reply != null && reply.limit() > 0 && reply.get(0) != 0));
    }
}
