package adloading;

import android.content.Context;
import android.os.Bundle;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

// Starts ad loads for the ad service, which answers each through its PendingAdLoad.
public class AdLoader {
    public final Context adContext;
    public final List<PendingAdLoad> loads = new CopyOnWriteArrayList<>();

    public AdLoader(Context adContext) {
        this.adContext = adContext;
    }

    public PendingAdLoad loadAd(Context context, Object request, String format, String adUnitId, Object listener, Bundle extras) {
        PendingAdLoad load = new PendingAdLoad(context.getApplicationContext(), format);
        loads.add(load);
        return load;
    }
}
