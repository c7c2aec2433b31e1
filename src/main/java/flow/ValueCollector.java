package flow;

public interface ValueCollector {
    Object emit(Object value, kotlin.coroutines.Continuation continuation);
}
