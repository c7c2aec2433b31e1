// Stands in for Play services' AppSetIdInfo: an id and its scope (1 = app).
package com.google.android.gms.appset;

public class AppSetIdInfo {
    public final String id;
    public final int scope;

    public AppSetIdInfo(String id, int scope) {
        this.id = id;
        this.scope = scope;
    }
}
