/*
 * Builds event maps keyed by preload id and event name and sends each one through the host's
 * invokeEvent.
 */
package preloadevents;

import java.util.HashMap;

import app.ads.bridge.AdsBridgeHost;

// Sends a preload id's events over the channel of the host it was made with.
public class PreloadCallback {
    final AdsBridgeHost channel;

    public PreloadCallback(AdsBridgeHost channel) {
        this.channel = channel;
    }

    public void onAdPreloaded(String preloadId, adsdata.AdResponseInfo responseInfo) {
        HashMap map = event(preloadId, "onAdPreloaded");
        // The response info is wrapped in the form the channel codec sends.
        map.put("responseInfo", new mobileads.ResponseInfoWrapper(responseInfo));
        channel.invokeEvent(map);
    }

    public void onAdsExhausted(String preloadId) {
        channel.invokeEvent(event(preloadId, "onAdsExhausted"));
    }

    /**
     * Every event map starts with these two keys; for example, onAdsExhausted("a") sends
     * {preloadId: "a", eventName: "onAdsExhausted"}.
     */
    static HashMap event(String preloadId, String eventName) {
        HashMap map = new HashMap();
        map.put("preloadId", preloadId);
        map.put("eventName", eventName);
        return map;
    }
}
