// Stands in for a remote ad held by the ads service: interstitial, rewarded or app open.
package clientapi;

import com.google.android.gms.internal.ads.oi;
import com.google.android.gms.internal.ads.qv;

public class PreloadedAd implements RemoteInterstitialAd, qv, oi {
    final String adUnitId;
    public ContentCallbackWrapper contentCallback;

    public PreloadedAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public String m() {
        return adUnitId;
    }

    public String g() {
        return adUnitId;
    }

    public void setContentCallback(ContentCallbackWrapper callback) {
        contentCallback = callback;
    }
}
