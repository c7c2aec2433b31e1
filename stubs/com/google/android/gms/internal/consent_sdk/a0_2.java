// Stands in for the consent SDK object built from the application, executor and consent value.
package com.google.android.gms.internal.consent_sdk;

import android.app.Application;

public class a0_2 {
    public final Application application;
    public final e0_2 executor;
    public final z_2 consentValue;
    public final boolean flag;

    public a0_2(Application application, e0_2 executor, z_2 consentValue, boolean flag) {
        this.application = application;
        this.executor = executor;
        this.consentValue = consentValue;
        this.flag = flag;
    }
}
