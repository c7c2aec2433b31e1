// Stands in for Flutter's BinaryMessenger, the engine side that channels are built on.
package ua;

public interface f_2 {
}
