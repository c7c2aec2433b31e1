package flows;

import continuation.ResumeHandle;

// Receives the values of a flow, as Kotlin's FlowCollector.
public interface DataCollector {
    Object emit(Object value, ResumeHandle continuation);
}
