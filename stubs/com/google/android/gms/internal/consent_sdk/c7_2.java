// Stands in for a consent SDK provider.
package com.google.android.gms.internal.consent_sdk;

public interface c7_2 extends b7_2 {
}
