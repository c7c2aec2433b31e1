// Stands in for androidx LifecycleRegistry: it keeps the events it was given, in order.
package androidx.lifecycle;

import java.util.ArrayList;

public class LifecycleRegistry {
    public final LifecycleOwner owner;
    public final ArrayList<Lifecycle.Event> events = new ArrayList<>();

    public LifecycleRegistry(LifecycleOwner owner) {
        this.owner = owner;
    }

    public void handleLifecycleEvent(Lifecycle.Event event) {
        events.add(event);
    }
}
