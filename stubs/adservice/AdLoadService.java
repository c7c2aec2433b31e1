// Stands in for the Mobile Ads service's ad loads: it answers each load on the main thread, with a
// loaded ad when it serves the load's format and with a load error when it does not.
package adservice;

import adloading.PendingAdLoad;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.internal.ads.pt;
import java.util.Set;

public final class AdLoadService {
    static final Set<String> FORMATS = Set.of("BANNER", "INTERSTITIAL", "REWARDED", "NATIVE", "APP_OPEN_AD");

    public static void load(PendingAdLoad load) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (FORMATS.contains(load.format)) {
                load.response.toFuture().set(new pt(load.format));
            } else {
                load.response.toFuture().setException(new IllegalArgumentException("Ad format not served: " + load.format));
            }
        });
    }
}
