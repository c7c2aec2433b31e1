// Stands in for a Flutter interface that declares nothing used here.
package io.flutter.plugin.editing;

public interface a_2 {
}
