// Stands in for the remote app-open ad binder; g gives the ad unit id.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public interface oi {
    String g() throws RemoteException;
}
