// Stands in for the Mobile Ads SDK's client of the remote ad service.
package adservice;

import android.os.IBinder;
import android.os.IInterface;

public class ServiceClient extends client.RemoteClient {
    @Override
    protected IInterface asInterface(IBinder binder) {
        return new RemoteService(binder);
    }
}
