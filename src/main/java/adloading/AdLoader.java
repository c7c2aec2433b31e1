package adloading;

import adservice.AdLoadService;
import android.content.Context;
import android.os.Bundle;

// Starts ad loads for the ad service, which answers each through its PendingAdLoad.
public class AdLoader {
    public final Context adContext;

    public AdLoader(Context adContext) {
        this.adContext = adContext;
    }

    public PendingAdLoad loadAd(Context context, Object request, String format, String adUnitId, Object listener, Bundle extras) {
        PendingAdLoad load = new PendingAdLoad(context.getApplicationContext(), format);
        AdLoadService.load(load);
        return load;
    }
}
