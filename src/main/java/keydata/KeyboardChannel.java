package keydata;

// The "flutter/keyboard" channel. No pressed-key state is kept, so a state request gets an empty reply.
public class KeyboardChannel {
    public app.ads.bridge.AdsBridgeHost handler;

    public KeyboardChannel(io.flutter.plugin.common.BinaryMessenger messenger) {
        messenger.setMessageHandler("flutter/keyboard", (message, reply) -> reply.reply(null));
    }
}
