// Stands in for a merged Play services class; kind 1 is media3's MediaItem.ClippingConfiguration.Builder.
package com.google.android.gms.internal.ads;

public class dy {
    public dy(int kind) {
    }
}
