// Stands in for media3's MediaMetadata.EMPTY.
package androidx.media3.common;

public final class MediaMetadata {
    public static final MediaMetadata EMPTY = new MediaMetadata();
}
