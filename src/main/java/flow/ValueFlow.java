package flow;

public interface ValueFlow {
    Object collect(ValueCollector collector, coroutines.ContinuationHandle continuation);
}
