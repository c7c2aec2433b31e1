/*
 * An immutable snapshot of an EventBuilder's fields. EventStore stores the transport name, both
 * times, the payload bytes and the code, but not the metadata.
 */
package transport;

import java.util.Map;

// A built event, ready to be stored.
public class EventRecord {
    public final String transportName;
    public final EncodedPayload payload;
    public final long eventMillis;
    public final long uptimeMillis;
    public final Map metadata;
    public final Integer code;

    public EventRecord(clientapi.EventBuilder builder) {
        transportName = builder.transportName;
        payload = builder.payload;
        eventMillis = builder.eventMillis;
        uptimeMillis = builder.uptimeMillis;
        metadata = builder.metadata;
        code = builder.code;
    }
}
