package extract;

// A peekable input. peekFully throws EOFException, undeclared, at the end of the input.
public interface InputReader {
    void peekFully(byte[] target, int offset, int length);

    void resetPeekPosition();

    void advancePeekPosition(int length);
}
