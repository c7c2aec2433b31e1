// Stands in for media3's MediaItem.LocalConfiguration: the source uri; e is the image duration.
package z0;

import android.net.Uri;
import java.util.List;

public final class a0_2 {
    public final Uri uri;
    public final long e;

    public a0_2(Uri uri, String mimeType, Object drmConfiguration, List streamKeys, com.google.common.collect.ImmutableList subtitleConfigurations,
            long imageDurationMs) {
        this.uri = uri;
        this.e = imageDurationMs;
    }
}
