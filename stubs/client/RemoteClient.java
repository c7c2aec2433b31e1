// Stands in for Play services' GmsClient: `binder` is set once the service is connected.
package client;

import android.os.IBinder;
import android.os.IInterface;

public abstract class RemoteClient {
    public IBinder binder;

    protected abstract IInterface asInterface(IBinder binder);

    public IInterface getService() {
        if (binder == null) {
            throw new IllegalStateException("Not connected");
        }
        return asInterface(binder);
    }
}
