/*
 * Receives ad events, each carrying a numeric code and a message.
 */
package adevents;

public interface AdEventListener {
    void onEvent(AdEvent adEvent);
}
