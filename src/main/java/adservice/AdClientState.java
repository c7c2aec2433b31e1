package adservice;

// The ads client's connection state, which is also its lock.
public class AdClientState {
    public final com.google.android.gms.internal.ads.ef state;

    public AdClientState(com.google.android.gms.internal.ads.ef state) {
        this.state = state;
    }
}
