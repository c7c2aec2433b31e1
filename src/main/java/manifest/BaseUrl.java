package manifest;

import android.net.Uri;

// One DASH BaseURL; its URL also names its service location.
public final class BaseUrl {
    public final Uri url;
    public final String serviceLocation;

    public BaseUrl(String url) {
        this.url = Uri.parse(url);
        this.serviceLocation = url;
    }
}
