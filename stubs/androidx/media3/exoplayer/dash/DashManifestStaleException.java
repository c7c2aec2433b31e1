// Stands in for media3's DashManifestStaleException: the DASH source's stale-manifest error.
package androidx.media3.exoplayer.dash;

import java.io.IOException;

public class DashManifestStaleException extends IOException {
    public DashManifestStaleException() {
        super("Stale dynamic manifest");
    }
}
