// Stands in for media3's Presentation effect, which fixes the output frame size.
package androidx.media3.effect;

public final class Presentation {
    public Presentation(int width, int height) {
    }
}
