// Stands in for the Mobile Ads SDK's native ad view delegate; S2 sets the media content.
package com.google.android.gms.internal.ads;

public interface zn {
    void S2(Object mediaContent);
}
