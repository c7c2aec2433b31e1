// Stands in for androidx LifecycleRegistry: it keeps the events it was given, in order.
package androidx.lifecycle;

import java.util.ArrayList;

public class v_2 {
    public final w_2 owner;
    public final ArrayList<l_2> events = new ArrayList<>();

    public v_2(w_2 owner) {
        this.owner = owner;
    }

    public void handleLifecycleEvent(l_2 event) {
        events.add(event);
    }
}
