// Stands in for media3's EditedMediaItem.
package r3;

public final class a0_2 {
    public final z0.d0_2 a;

    public a0_2(z_2 builder) {
        this.a = builder.a;
    }
}
