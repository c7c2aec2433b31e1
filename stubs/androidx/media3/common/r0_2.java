// Stands in for a media3 default constant of the edited media item.
package androidx.media3.common;

public final class r0_2 {
    public static final r0_2 d = new r0_2();
}
