/*
 * Checked exception that only carries a cause, taking its message from that cause.
 */
package videoframe;

public class FrameProcessingException extends Exception {
    public FrameProcessingException(Throwable cause) {
        super(cause);
    }
}
