// Stands in for media3's Muxer and its Factory.
package androidx.media3.transformer;

import java.util.List;

public interface Muxer {
    interface Factory {
        List<String> getSupportedSampleMimeTypes(int trackType);
    }
}
