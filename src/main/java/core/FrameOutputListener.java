/*
 * Told of each output frame with its time, and of the stream's end.
 */
package core;

public interface FrameOutputListener {
    void onOutputFrameAvailable(videoframe.TextureInfo texture, long presentationTimeUs);

    void onCurrentOutputStreamEnded();
}
