// Stands in for media3's MediaItem.LiveConfiguration.
package z0;

public final class z_2 {
    public z_2(l1.u_2 builder) {
    }
}
