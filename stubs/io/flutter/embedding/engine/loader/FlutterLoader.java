// Stands in for the Flutter loader: two started flags, its JNI and its background executor.
package io.flutter.embedding.engine.loader;

import java.util.concurrent.ExecutorService;

public class FlutterLoader {
    public boolean b;
    public boolean c;
    public io.flutter.embedding.engine.FlutterJNI flutterJNI;
    public ExecutorService executorService;
}
