// Stands in for an obfuscated library exception; here the DASH source's stale-manifest error.
package androidx.datastore.preferences.protobuf;

import java.io.IOException;

public class k_2 extends IOException {
    public k_2() {
        super("Stale dynamic manifest");
    }
}
