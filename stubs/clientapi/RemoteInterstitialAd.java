// Stands in for the remote interstitial ad binder.
package clientapi;

import android.os.RemoteException;

public interface RemoteInterstitialAd {
    String getAdUnitId() throws RemoteException;

    void setContentCallback(ContentCallbackWrapper callback) throws RemoteException;
}
