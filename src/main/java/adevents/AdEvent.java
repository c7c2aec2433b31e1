package adevents;

// An ad error or status event: its numeric code and its text.
public class AdEvent {
    public final int code;
    public final String message;

    public AdEvent(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
