/*
 * A marker interface with no methods, so implementers are recognised only by their type.
 */
package sessions;

public interface PendingCallback {
}
