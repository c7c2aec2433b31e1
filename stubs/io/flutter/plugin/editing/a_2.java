// Stands in for an obfuscated Flutter interface that declares nothing used here.
package io.flutter.plugin.editing;

public interface a_2 {
}
