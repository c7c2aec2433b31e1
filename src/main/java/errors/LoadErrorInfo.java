package errors;

import java.io.IOException;

// A load error and how many errors the load has had in a row.
public class LoadErrorInfo {
    public final IOException exception;
    public final int errorCount;

    public LoadErrorInfo(IOException exception, int errorCount, int kind) {
        this.exception = exception;
        this.errorCount = errorCount;
    }
}
