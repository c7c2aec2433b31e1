/*
 * An unchecked exception that carries only a message.
 */
package app.ads.bridge;

public class AppSetException extends RuntimeException {
    public AppSetException(String message) {
        super(message);
    }
}
