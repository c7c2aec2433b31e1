package core;

import app.ads.bridge.AdsBridgeHost;

// Kind 0 gives a processed texture back to the previous stage.
public class ReleaseFrameTask implements Runnable {
    final AdsBridgeHost host;
    final videoframe.TextureInfo texture;

    public ReleaseFrameTask(int kind, AdsBridgeHost host, videoframe.TextureInfo texture) {
        this.host = host;
        this.texture = texture;
    }

    public void run() {
        ((GlStage) host.first).releaseOutputFrame(texture);
    }
}
