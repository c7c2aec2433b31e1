/*
 * Collects the fields of a transport.EventRecord and builds one only when transportName, payload,
 * eventMillis, uptimeMillis and metadata are all set; code may stay null. Otherwise build throws
 * IllegalStateException naming every missing field, e.g. "Missing required properties: eventMillis
 * uptimeMillis".
 */
package clientapi;

import java.util.Map;

public final class EventBuilder {
    public Map metadata;
    public Long eventMillis;
    public Long uptimeMillis;
    public String transportName;
    public transport.EncodedPayload payload;
    public Integer code;

    public transport.EventRecord build() {
        String missing = "";
        if (transportName == null) missing += " transportName";
        if (payload == null) missing += " encodedPayload";
        if (eventMillis == null) missing += " eventMillis";
        if (uptimeMillis == null) missing += " uptimeMillis";
        if (metadata == null) missing += " autoMetadata";
        if (!missing.isEmpty()) throw new IllegalStateException("Missing required properties:" + missing);
        return new transport.EventRecord(this);
    }
}
