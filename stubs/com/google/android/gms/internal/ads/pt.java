// Stands in for the Mobile Ads SDK's loaded-ad object.
package com.google.android.gms.internal.ads;

public class pt {
    public final String format;

    public pt(String format) {
        this.format = format;
    }
}
