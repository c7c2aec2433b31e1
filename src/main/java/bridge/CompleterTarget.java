package bridge;

// Starts async work and keeps the completer to finish it later; returns a debug tag.
public interface CompleterTarget {
    Object attach(futures.Completer completer);
}
