/*
 * An empty interface, so implementing it requires no methods.
 */
package elements;

public interface Host {
}
