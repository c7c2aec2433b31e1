// Stands in for the consent SDK's provider null check.
package com.google.android.gms.internal.consent_sdk;

public final class h0_2 {
    public static Object c(Object value) {
        if (value == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        return value;
    }
}
