// Stands in for media3's Effects: audio processors and video effects.
package androidx.media3.transformer;

import com.google.common.collect.ImmutableList;

import java.util.List;

public final class Effects {
    public static final Effects EMPTY = new Effects(ImmutableList.of(), ImmutableList.of());

    public Effects(List audioProcessors, List videoEffects) {
    }
}
