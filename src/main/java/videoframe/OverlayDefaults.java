package videoframe;

import android.util.Pair;

// Overlays sit at the centre, unscaled.
public final class OverlayDefaults {
    public static Pair backgroundAnchor = new Pair<>(0f, 0f);
    public static Pair overlayScale = new Pair<>(1f, 1f);
    public static Pair overlayAnchor = new Pair<>(0f, 0f);
}
