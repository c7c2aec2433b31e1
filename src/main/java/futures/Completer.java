package futures;

// The completing side of a callback-to-future adapter, handed to a CompleterTarget.
public final class Completer {
}
