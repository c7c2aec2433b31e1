// Stands in for media3's Effects: audio processors and video effects.
package r3;

import java.util.List;

public final class f0_2 {
    public static final f0_2 c = new f0_2(kotlin.collections.CollectionsKt.emptyList(), kotlin.collections.CollectionsKt.emptyList());

    public f0_2(List audioProcessors, List videoEffects) {
    }
}
