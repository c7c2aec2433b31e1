// Stands in for the remote rewarded ad binder; m gives the ad unit id.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public interface qv {
    String m() throws RemoteException;
}
