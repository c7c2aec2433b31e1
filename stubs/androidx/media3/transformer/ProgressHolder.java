// Stands in for media3's ProgressHolder: a percentage from 0 to 100.
package androidx.media3.transformer;

public final class ProgressHolder {
    public int progress;
}
