package flow;

public interface ValueCollector {
    Object emit(Object value, coroutines.ContinuationHandle continuation);
}
