// Stands in for media3's MediaItem.RequestMetadata.EMPTY.
package z0;

public final class b0_2 {
    public static final b0_2 a = new b0_2();
}
