// Stands in for the Mobile Ads SDK's client connection state: s in progress, t a bq, u a reporter.
package com.google.android.gms.internal.ads;

public class ef {
    public boolean s;
    public Object t;
    public Object u;
}
