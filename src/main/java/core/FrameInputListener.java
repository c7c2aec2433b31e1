/*
 * Told when a stage can take a frame, has processed one, or has flushed.
 */
package core;

public interface FrameInputListener {
    void onReadyToAcceptInputFrame();

    void onInputFrameProcessed(videoframe.TextureInfo texture);

    void onFlush();
}
