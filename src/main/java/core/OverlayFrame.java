/*
 * Wraps one videoframe.TextureInfo as an overlay frame.
 */
package core;

public class OverlayFrame {
    public final videoframe.TextureInfo texture;

    public OverlayFrame(videoframe.TextureInfo texture) {
        this.texture = texture;
    }
}
