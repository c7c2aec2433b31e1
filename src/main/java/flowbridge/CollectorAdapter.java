package flowbridge;

import continuation.ResumeHandle;
import flows.DataCollector;

// Passes each value on to the wrapped collector. The tag names the upstream flavour (0 the app's
// DataFlow, 1 the ads SDK's flow); both emit the same way.
public final class CollectorAdapter implements DataCollector {
    private final DataCollector collector;

    public CollectorAdapter(DataCollector collector, int tag) {
        this.collector = collector;
    }

    @Override
    public Object emit(Object value, ResumeHandle continuation) {
        return collector.emit(value, continuation);
    }
}
