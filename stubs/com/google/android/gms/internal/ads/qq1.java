// Stands in for the Mobile Ads SDK's own coroutine Flow.
package com.google.android.gms.internal.ads;

public interface qq1 {
    Object B(kotlinx.coroutines.flow.FlowCollector collector, kotlin.coroutines.Continuation continuation);
}
