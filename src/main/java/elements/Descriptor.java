package elements;

// A DASH descriptor such as UTCTiming: `value` is the inline time or the time server's URL.
public class Descriptor {
    public final String schemeIdUri;
    public final String value;

    public Descriptor(String schemeIdUri, String value) {
        this.schemeIdUri = schemeIdUri;
        this.value = value;
    }
}
