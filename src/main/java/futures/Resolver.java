package futures;

/**
 * Takes a Completer and returns an object tied to it.
 */
public interface Resolver {
    Object attachCompleter(Completer completer);
}
