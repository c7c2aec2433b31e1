package flows;

import continuation.ResumeHandle;

// A cold flow, as Kotlin's Flow: collecting it emits its values to the collector.
public interface DataFlow {
    Object collectFlow(DataCollector collector, ResumeHandle continuation);
}
