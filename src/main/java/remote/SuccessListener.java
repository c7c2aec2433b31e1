/*
 * A callback with one method, onSuccess, whose result type is left as Object.
 */
package remote;

public interface SuccessListener {
    void onSuccess(Object result);
}
