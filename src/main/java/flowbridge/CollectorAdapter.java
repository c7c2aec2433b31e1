package flowbridge;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

// Passes each value on to the wrapped collector. The tag names the upstream flavour (0 a
// kotlinx-coroutines Flow, 1 the ads SDK's flow); both emit the same way.
public final class CollectorAdapter implements FlowCollector {
    private final FlowCollector collector;

    public CollectorAdapter(FlowCollector collector, int tag) {
        this.collector = collector;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        return collector.emit(value, continuation);
    }
}
