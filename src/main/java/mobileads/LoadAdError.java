/*
 * An immutable record of a failed ad load: a numeric code, its domain and a message.
 */
package mobileads;

public class LoadAdError {
    public final int code;
    public final String domain;
    public final String message;

    public LoadAdError(int code, String domain, String message) {
        this.code = code;
        this.domain = domain;
        this.message = message;
    }
}
