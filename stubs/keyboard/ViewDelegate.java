// Stands in for Flutter's keyboard view delegate.
package keyboard;

public interface ViewDelegate {
}
