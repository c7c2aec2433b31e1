/*
 * Wraps one clientapi.PreloadService and forwards start, count, destroy and destroyAll to it.
 * Configuration reads lock the service while they read its configs map. getConfigurations returns
 * a copy, so a caller can iterate it without holding the lock. isAdAvailable is true only when the
 * service counts more than zero ads for that preloadId.
 */
package core;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

// The preloader of one ad format; the ready ads live in the ads service.
public class AdPreloader {
    public final Context context;
    public final clientapi.PreloadService service;

    public AdPreloader(Context context, clientapi.PreloadService service) {
        this.context = context;
        this.service = service;
    }

    public boolean start(String preloadId, preload.PreloadConfig config, preloadevents.PreloadCallback callback) {
        return service.start(preloadId, config, callback);
    }

    public preload.PreloadConfig getConfiguration(String preloadId) {
        synchronized (service) {
            return (preload.PreloadConfig) service.configs.get(preloadId);
        }
    }

    public Map getConfigurations() {
        synchronized (service) {
            return new HashMap(service.configs);
        }
    }

    public boolean isAdAvailable(String preloadId) {
        return service.count(preloadId) > 0;
    }

    public int getNumAdsAvailable(String preloadId) {
        return service.count(preloadId);
    }

    public boolean destroy(String preloadId) {
        return service.destroy(preloadId);
    }

    public void destroyAll() {
        service.destroyAll();
    }
}
