/*
 * Answers whether the thing it stands for is switched on.
 */
package features;

public interface Toggle {
    boolean isEnabled();
}
