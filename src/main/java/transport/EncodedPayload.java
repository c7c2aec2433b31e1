/*
 * Pairs the raw payload bytes with the encoding they were written in.
 */
package transport;

public final class EncodedPayload {
    public final events.Encoding encoding;
    public final byte[] bytes;

    public EncodedPayload(events.Encoding encoding, byte[] bytes) {
        this.encoding = encoding;
        this.bytes = bytes;
    }
}
