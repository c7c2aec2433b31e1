// Stands in for the Flutter engine's JNI bridge.
package io.flutter.embedding.engine;

public class FlutterJNI {
}
