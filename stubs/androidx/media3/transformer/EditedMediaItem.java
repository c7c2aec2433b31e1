// Stands in for media3's EditedMediaItem.
package androidx.media3.transformer;

import com.google.common.collect.ImmutableList;

public final class EditedMediaItem {
    public final z0.d0_2 mediaItem;

    public EditedMediaItem(Builder builder) {
        this.mediaItem = builder.a;
    }

    // EditedMediaItem.Builder: a is the media item, d the duration in microseconds and f the effects.
    public static final class Builder {
        public z0.d0_2 a;
        public boolean b;
        public boolean c;
        public long d;
        public int e;
        public Effects f;
        public z0.r0_2 g;
        public ImmutableList h;
    }
}
