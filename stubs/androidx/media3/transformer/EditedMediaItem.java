// Stands in for media3's EditedMediaItem.
package androidx.media3.transformer;

import androidx.media3.common.MediaItem;
import androidx.media3.common.r0_2;

import com.google.common.collect.ImmutableList;

public final class EditedMediaItem {
    public final MediaItem mediaItem;

    public EditedMediaItem(Builder builder) {
        this.mediaItem = builder.a;
    }

    // EditedMediaItem.Builder: a is the media item, d the duration in microseconds.
    public static final class Builder {
        public MediaItem a;
        public boolean b;
        public boolean c;
        public long d;
        public int e;
        public Effects effects;
        public r0_2 g;
        public ImmutableList h;
    }
}
