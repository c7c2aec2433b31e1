// Stands in for the Mobile Ads remote preload service: once started, it keeps bufferSize ads of
// the configured ad unit ready per preload id and gives one up per poll.
package clientapi;

import android.os.RemoteException;

import java.util.ArrayDeque;
import java.util.HashMap;

import preload.PreloadConfig;
import preloadevents.PreloadCallback;

public class PreloadService {
    public final HashMap configs = new HashMap();
    final HashMap<String, ArrayDeque<PreloadedAd>> ready = new HashMap<>();
    final HashMap<String, PreloadCallback> callbacks = new HashMap<>();

    public synchronized boolean start(String preloadId, PreloadConfig config, PreloadCallback callback) {
        ArrayDeque<PreloadedAd> ads = new ArrayDeque<>();
        for (int i = 0; i < config.bufferSize; i++) ads.add(new PreloadedAd(config.adUnitId));
        configs.put(preloadId, config);
        ready.put(preloadId, ads);
        callbacks.put(preloadId, callback);
        callback.onAdPreloaded(preloadId, new adsdata.AdResponseInfo());
        return true;
    }

    /**
     * The queue is never refilled here, so after bufferSize polls every poll returns null, whereas
     * the Mobile Ads preloader loads new ads to keep its buffer full.
     */
    synchronized PreloadedAd poll(String preloadId) {
        ArrayDeque<PreloadedAd> ads = ready.get(preloadId);
        PreloadedAd ad = ads == null ? null : ads.poll();
        if (ad != null && ads.isEmpty()) callbacks.get(preloadId).onAdsExhausted(preloadId);
        return ad;
    }

    public RemoteInterstitialAd pollInterstitialAd(String preloadId) throws RemoteException {
        return poll(preloadId);
    }

    public com.google.android.gms.internal.ads.qv pollRewardedAd(String preloadId) throws RemoteException {
        return poll(preloadId);
    }

    public com.google.android.gms.internal.ads.oi pollAppOpenAd(String preloadId) throws RemoteException {
        return poll(preloadId);
    }

    public synchronized int count(String preloadId) {
        ArrayDeque<PreloadedAd> ads = ready.get(preloadId);
        return ads == null ? 0 : ads.size();
    }

    public synchronized boolean destroy(String preloadId) {
        configs.remove(preloadId);
        callbacks.remove(preloadId);
        return ready.remove(preloadId) != null;
    }

    public synchronized void destroyAll() {
        configs.clear();
        callbacks.clear();
        ready.clear();
    }
}
