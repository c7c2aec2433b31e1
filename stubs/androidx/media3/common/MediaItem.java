// Stands in for media3's MediaItem; the transformer reads its local configuration.
package androidx.media3.common;

import z0.a0_2;
import z0.b0_2;
import z0.f0_2;
import z0.y;
import z0.z_2;

public final class MediaItem {
    public final a0_2 localConfiguration;

    public MediaItem(String mediaId, y clippingProperties, a0_2 localConfiguration, z_2 liveConfiguration,
            f0_2 mediaMetadata, b0_2 requestMetadata) {
        this.localConfiguration = localConfiguration;
    }
}
