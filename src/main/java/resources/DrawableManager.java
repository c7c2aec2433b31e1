package resources;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class DrawableManager {
    static final DrawableManager INSTANCE = new DrawableManager();

    public static DrawableManager get() {
        return INSTANCE;
    }

    // The platform inflates vector and animated-vector drawables and applies their tints.
    public Drawable getDrawable(Context context, int resourceId) {
        return context.getDrawable(resourceId);
    }
}
