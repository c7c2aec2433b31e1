package common;

import android.app.ActivityThread;

import core.AdPreloader;

// One preloader per ad format for the whole process, made on first use.
public final class PreloaderRegistry {
    static final AdPreloader[] preloaders = new AdPreloader[3];

    public static synchronized AdPreloader get(int format) {
        if (preloaders[format] == null) {
            preloaders[format] = new AdPreloader(ActivityThread.currentApplication(), new clientapi.PreloadService());
        }
        return preloaders[format];
    }

    public static AdPreloader getRewardedPreloader() {
        return get(1);
    }

    public static AdPreloader getAppOpenPreloader() {
        return get(2);
    }
}
