// Stands in for a consent SDK provider.
package com.google.android.gms.internal.consent_sdk;

public interface b7_2 {
    Object d();
}
