/*
 * Wraps one client event as the payload it carries.
 */
package events;

public class Event {
    public final messaging.ClientEvent payload;

    public Event(messaging.ClientEvent payload) {
        this.payload = payload;
    }
}
