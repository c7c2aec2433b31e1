/*
 * Fans each load event out to every registered listener, in the order the listeners were added.
 * Every callback defaults to doing nothing, so a listener overrides only the ones it needs. The
 * list is copy-on-write, so adding or removing a listener while an event is being delivered does
 * not disturb the loop already running.
 */
package sessions;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArrayList;
import loadevents.LoadEventInfo;

// Passes load events on to every listener added.
public class EventDispatcher {
    public interface Listener {
        default void loadStarted(LoadEventInfo info, int dataType, int retryCount) {
        }

        default void loadCompleted(LoadEventInfo info, int dataType) {
        }

        default void loadCanceled(LoadEventInfo info, int dataType) {
        }

        default void loadError(LoadEventInfo info, int dataType, IOException error, boolean failed) {
        }
    }

    /**
     * Each loop sees a snapshot of the list, and an exception thrown by one listener stops
     * delivery to the listeners after it.
     */
    public final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();

    public void loadStarted(LoadEventInfo info, int dataType, int retryCount) {
        for (Listener l : listeners) {
            l.loadStarted(info, dataType, retryCount);
        }
    }

    public void loadCompleted(LoadEventInfo info, int dataType) {
        for (Listener l : listeners) {
            l.loadCompleted(info, dataType);
        }
    }

    public void loadCanceled(LoadEventInfo info, int dataType) {
        for (Listener l : listeners) {
            l.loadCanceled(info, dataType);
        }
    }

    public void loadError(LoadEventInfo info, int dataType, IOException error, boolean failed) {
        for (Listener l : listeners) {
            l.loadError(info, dataType, error, failed);
        }
    }
}
