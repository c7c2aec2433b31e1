/*
 * Reads big-endian integers from a byte array between position and limit; each read advances
 * position, and reset or setLimit moves the window.
 */
package mediautil;

import java.util.Arrays;

// A big-endian reader over data[position..limit).
public final class ParsableBuffer {
    public byte[] data;
    public int position;
    public int limit;

    public ParsableBuffer(int limit) {
        this.data = new byte[limit];
        this.limit = limit;
    }

    // Keeps the bytes already held, so a window can grow over them.
    public void reset(int limit) {
        if (data.length < limit) {
            data = Arrays.copyOf(data, limit);
        }
        this.position = 0;
        this.limit = limit;
    }

    public int bytesLeft() {
        return limit - position;
    }

    public void setPosition(int position) {
        // Position may equal limit, which leaves no bytes to read.
        if (position < 0 || position > limit) {
            throw new IllegalArgumentException();
        }
        this.position = position;
    }

    public void setLimit(int limit) {
        // The limit is checked only against the array's length.
        if (limit < 0 || limit > data.length) {
            throw new IllegalArgumentException();
        }
        this.limit = limit;
    }

    public void skipBytes(int bytes) {
        setPosition(position + bytes);
    }

    /**
     * Reads the high byte first; for example, 0x01 0x02 0x03 gives 0x010203, which is 66051.
     */
    public int readUnsignedInt24() {
        return (readByte() << 16) | (readByte() << 8) | readByte();
    }

    /**
     * The first byte's high bit becomes the sign bit, so four 0xFF bytes give -1.
     */
    public int readInt() {
        return (readByte() << 24) | readUnsignedInt24();
    }

    // Four bytes of seven bits each.
    public int readSynchsafeInt() {
        // For example, bytes 0x00 0x00 0x02 0x01 give (2 << 7) | 1 = 257.
        return (readByte() << 21) | (readByte() << 14) | (readByte() << 7) | readByte();
    }

    /**
     * Masks the byte to 0..255. Callers must check bytesLeft first, since only the array's length
     * bounds these reads.
     */
    private int readByte() {
        return data[position++] & 0xFF;
    }
}
