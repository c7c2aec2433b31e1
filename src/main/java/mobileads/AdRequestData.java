package mobileads;

import java.util.List;
import java.util.Map;

// An ad request as decoded from the channel. The ads service stand-in takes it as it is.
public class AdRequestData {
    public AdRequestData(List keywords, String contentUrl, Boolean nonPersonalizedAds, List neighboringContentUrls,
            Integer httpTimeoutMillis, String mediationExtrasIdentifier, Object mediationNetworkExtrasProvider,
            Map adMobExtras, String requestAgent) {
    }

    public Object toAdRequest() {
        return this;
    }
}
