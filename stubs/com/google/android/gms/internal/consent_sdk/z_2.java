// Stands in for the consent SDK's consent value.
package com.google.android.gms.internal.consent_sdk;

public class z_2 {
}
