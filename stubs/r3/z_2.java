// Stands in for media3's EditedMediaItem.Builder.
package r3;

public final class z_2 {
    public z0.d0_2 a;
    public boolean b;
    public boolean c;
    public long d;
    public int e;
    public f0_2 f;
    public z0.r0_2 g;
    public com.google.common.collect.ImmutableList h;
}
