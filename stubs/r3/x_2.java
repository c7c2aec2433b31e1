// Stands in for media3's DefaultMuxer.Factory over the platform MP4 muxer and its sample types.
package r3;

import java.util.Arrays;
import java.util.Collections;

public final class x_2 {
    public final MuxerFactory a = trackType -> trackType == 2
            ? Arrays.asList("video/avc", "video/hevc", "video/mp4v-es", "video/3gpp")
            : trackType == 1 ? Arrays.asList("audio/mp4a-latm", "audio/3gpp", "audio/amr-wb") : Collections.emptyList();
}
