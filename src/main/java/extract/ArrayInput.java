/*
 * Peeks through a byte array with one cursor. peekFully copies bytes and advances the cursor,
 * advancePeekPosition skips ahead, and resetPeekPosition returns the cursor to 0.
 */
package extract;

import java.io.EOFException;

// An InputReader over bytes in memory, read from the start.
public final class ArrayInput implements InputReader {
    private final byte[] data;
    public int peekPosition;

    public ArrayInput(byte[] data) {
        this.data = data;
    }

    @Override
    public void peekFully(byte[] target, int offset, int length) {
        if (peekPosition + length > data.length) {
            // raise throws the checked EOFException unchecked, because peekFully declares no
            // exceptions. The cursor does not move.
            ArrayInput.<RuntimeException>raise(new EOFException());
        }
        System.arraycopy(data, peekPosition, target, offset, length);
        peekPosition += length;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void raise(Throwable error) throws T {
        throw (T) error;
    }

    @Override
    public void resetPeekPosition() {
        peekPosition = 0;
    }

    @Override
    public void advancePeekPosition(int length) {
        // There is no bounds check here. A skip past the end is caught by the next peekFully.
        peekPosition += length;
    }
}
