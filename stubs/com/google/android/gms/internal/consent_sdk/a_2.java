// Stands in for a consent SDK value supplied by a provider.
package com.google.android.gms.internal.consent_sdk;

public class a_2 {
}
