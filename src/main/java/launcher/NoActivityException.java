package launcher;

// There is no foreground Activity to start from; reported as "NO_ACTIVITY".
public class NoActivityException extends RuntimeException {
}
