/*
 * An ad request with every field null, whose conversion returns the object itself.
 */
package mobileads;

public class AdManagerRequestData extends AdRequestData {
    public AdManagerRequestData() {
        super(null, null, null, null, null, null, null, null, null);
    }

    public Object toAdManagerAdRequest() {
        return this;
    }
}
