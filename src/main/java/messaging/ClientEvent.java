package messaging;

// A messaging client analytics event, sent as JSON.
public class ClientEvent {
    public long projectNumber;
    public String messageId;
    public String instanceId;
    public String packageName;
    public String event;
}
