/*
 * Encodes a key event as JSON on the flutter/keyevent channel and reports whether the framework
 * handled it. ACTION_UP becomes keyup, and every other action becomes keydown. The response
 * handler is called once per send, from the reply callback, with false for a null or unreadable
 * reply.
 */
package keychannel;

import android.view.KeyEvent;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

// The "flutter/keyevent" channel: a JSON message out, a JSON {"handled": …} reply back.
public class KeyEventChannel {
    final io.flutter.plugin.common.BinaryMessenger messenger;

    public KeyEventChannel(io.flutter.plugin.common.BinaryMessenger messenger) {
        this.messenger = messenger;
    }

    public void send(KeyEvent event, com.google.android.gms.internal.ads.yb_2 responseHandler) {
        byte[] message;
        try {
            message = new JSONObject().put("type", event.getAction() == KeyEvent.ACTION_UP ? "keyup" : "keydown")
                    .put("keymap", "android").put("keyCode", event.getKeyCode()).put("scanCode", event.getScanCode())
                    .put("metaState", event.getMetaState()).put("codePoint", event.getUnicodeChar()).toString()
                    .getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            // The keys are fixed and the values are ints or strings, so a failure here is treated
            // as an impossible state rather than reported to the handler.
            throw new IllegalStateException(e);
        }
        messenger.send("flutter/keyevent", ByteBuffer.wrap(message), reply -> {
            boolean handled = false;
            if (reply != null) {
                try {
                    // Decoding consumes the reply buffer. optBoolean gives false when "handled" is
                    // absent.
                    handled = new JSONObject(StandardCharsets.UTF_8.decode(reply).toString()).optBoolean("handled");
                } catch (JSONException e) {
                    // An unreadable reply counts as not handled.
                }
            }
            responseHandler.onKeyEventHandled(handled);
        });
    }
}
