// Stands in for media3's MediaItem; the transformer reads its local configuration.
package z0;

public final class d0_2 {
    public final a0_2 localConfiguration;

    public d0_2(String mediaId, y clippingProperties, a0_2 localConfiguration, z_2 liveConfiguration,
            f0_2 mediaMetadata, b0_2 requestMetadata) {
        this.localConfiguration = localConfiguration;
    }
}
