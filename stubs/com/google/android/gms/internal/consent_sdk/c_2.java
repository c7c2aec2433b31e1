// Stands in for the transport uploader handed to the Dispatcher.
package com.google.android.gms.internal.consent_sdk;

public class c_2 {
}
