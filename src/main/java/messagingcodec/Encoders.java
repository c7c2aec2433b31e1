/*
 * Holds the JSON encoder that writes a messaging client event to the given stream as UTF-8 bytes.
 */
package messagingcodec;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

public final class Encoders {
    // Writes a ClientEvent as {"messaging_client_event": {…}}; unset fields are left out.
    public static encoding.DataEncoder jsonEncoder = (value, stream) -> {
        messaging.ClientEvent event = (messaging.ClientEvent) value;
        try {
            // projectNumber is a primitive long, so it is always written, as 0 when unset.
            JSONObject fields = new JSONObject().put("project_number", event.projectNumber)
                    .put("message_id", event.messageId).put("instance_id", event.instanceId)
                    .put("package_name", event.packageName).put("event", event.event);
            stream.write(new JSONObject().put("messaging_client_event", fields).toString()
                    .getBytes(StandardCharsets.UTF_8));
        } catch (JSONException e) {
            // A JSONException is wrapped so that callers need to handle only the IOException the
            // write can already throw.
            throw new IOException(e);
        }
    };
}
