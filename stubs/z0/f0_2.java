// Stands in for media3's MediaMetadata.EMPTY.
package z0;

public final class f0_2 {
    public static final f0_2 C = new f0_2();
}
