// Stands in for the consent SDK's holder of the Application (t).
package com.google.android.gms.internal.consent_sdk;

public class y5_2 {
    public final Object t;

    public y5_2(Object t) {
        this.t = t;
    }
}
