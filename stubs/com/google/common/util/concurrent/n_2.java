// Stands in for Guava's ListenableFuture: completes once with a value or a failure.
package com.google.common.util.concurrent;

import java.util.concurrent.CompletableFuture;

public class n_2 extends CompletableFuture {
}
