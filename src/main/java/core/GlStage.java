package core;

import videoframe.TextureInfo;

// A GL shader stage of the frame chain.
public interface GlStage {
    void queueInputFrame(TextureInfo texture, long presentationTimeUs);

    void releaseOutputFrame(TextureInfo texture);

    void signalEndOfCurrentInputStream();

    // Drops the frames in flight and gives back the textures that the stage holds.
    void flush();
}
