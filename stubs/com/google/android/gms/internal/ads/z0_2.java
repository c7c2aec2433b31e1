// Stands in for the Flutter loader: two started flags, its JNI and its background executor.
package com.google.android.gms.internal.ads;

import java.util.concurrent.ExecutorService;

public class z0_2 {
    public boolean b;
    public boolean c;
    public io.flutter.embedding.engine.FlutterJNI f;
    public ExecutorService g;
}
