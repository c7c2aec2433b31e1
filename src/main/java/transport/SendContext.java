/*
 * Identifies where events go: a backend name, optional extras bytes and a priority. EventStore
 * matches its context rows on all three, comparing extras as Base64 text.
 */
package transport;

import android.util.Base64;

import events.Priority;

public final class SendContext {
    public final String backendName;
    public final byte[] extras;
    public final Priority priority;

    public SendContext(String backendName, byte[] extras, Priority priority) {
        this.backendName = backendName;
        this.extras = extras;
        this.priority = priority;
    }

    // A host with every slot null, filled through setBackendName and the slots, then build().
    public static app.ads.bridge.AdsBridgeHost builder() {
        return new app.ads.bridge.AdsBridgeHost(12);
    }

    @Override
    public String toString() {
        // Absent extras print as an empty string, and NO_WRAP keeps the Base64 on one line.
        return "SendContext(" + backendName + ", " + priority + ", "
                + (extras == null ? "" : Base64.encodeToString(extras, Base64.NO_WRAP)) + ")";
    }
}
