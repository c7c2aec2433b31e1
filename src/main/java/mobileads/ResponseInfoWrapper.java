package mobileads;

// The response info as the channel codec sends it.
public class ResponseInfoWrapper {
    public final adsdata.AdResponseInfo responseInfo;

    public ResponseInfoWrapper(adsdata.AdResponseInfo responseInfo) {
        this.responseInfo = responseInfo;
    }
}
