package flow;

public interface ValueFlow {
    Object collect(ValueCollector collector, kotlin.coroutines.Continuation continuation);
}
