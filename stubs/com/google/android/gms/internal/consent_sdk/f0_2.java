// Stands in for the consent SDK's shared executor holder.
package com.google.android.gms.internal.consent_sdk;

public final class f0_2 {
    public static e0_2 b = new e0_2();
}
