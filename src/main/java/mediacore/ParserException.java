package mediacore;

import java.io.IOException;

// Input that does not have the expected form.
public class ParserException extends IOException {
    public ParserException(String message) {
        super(message);
    }
}
