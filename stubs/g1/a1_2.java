// Stands in for media3's Presentation effect, which fixes the output frame size.
package g1;

public final class a1_2 {
    public a1_2(int width, int height) {
    }
}
