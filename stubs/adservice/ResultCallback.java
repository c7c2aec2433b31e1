// Stands in for the Mobile Ads SDK's result callback binder; kind 0 completes a TaskSource.
package adservice;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;
import tasks.TaskSource;

public class ResultCallback extends Binder {
    private final TaskSource source;

    public ResultCallback(int kind, TaskSource source) {
        this.source = source;
    }

    // The remote side sends a status (0 is success) and then the result.
    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        int status = data.readInt();
        if (status == 0) {
            source.setResult(data.readString());
        } else {
            source.setException(new RemoteException("Status " + status));
        }
        return true;
    }
}
