// Stands in for media3's MediaItem.ClippingProperties.
package z0;

public final class y {
    public y(com.google.android.gms.internal.ads.dy builder) {
    }
}
