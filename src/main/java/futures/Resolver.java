package futures;

public interface Resolver {
    Object lookup(Completer completer);
}
