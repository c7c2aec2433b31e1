// Stands in for the Mobile Ads SDK's own coroutine Flow.
package com.google.android.gms.internal.ads;

public interface qq1 {
    Object B(flows.DataCollector collector, continuation.ResumeHandle continuation);
}
