// Stands in for the Mobile Ads SDK's remote ad service proxy.
package adservice;

import android.os.IBinder;

public class RemoteService extends com.google.android.gms.internal.ads.jh {
    public static final String DESCRIPTOR = "com.google.android.gms.ads.internal.request.IAdService";

    public RemoteService(IBinder remote) {
        super(remote, DESCRIPTOR);
    }
}
