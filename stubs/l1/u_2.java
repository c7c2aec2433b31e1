// Stands in for media3's MediaItem.LiveConfiguration.Builder.
package l1;

public final class u_2 {
}
