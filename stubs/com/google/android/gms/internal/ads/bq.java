// Stands in for the Mobile Ads SDK's holder of a pending connection callback.
package com.google.android.gms.internal.ads;

public class bq {
    public Object t;
}
