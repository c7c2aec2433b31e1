// Stands in for media3's DefaultMuxer.Factory over the platform MP4 muxer and its sample types.
package androidx.media3.transformer;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class DefaultMuxer {
    public static final class Factory implements Muxer.Factory {
        @Override
        public List<String> getSupportedSampleMimeTypes(int trackType) {
            return trackType == 2
                    ? Arrays.asList("video/avc", "video/hevc", "video/mp4v-es", "video/3gpp")
                    : trackType == 1 ? Arrays.asList("audio/mp4a-latm", "audio/3gpp", "audio/amr-wb") : Collections.emptyList();
        }
    }
}
