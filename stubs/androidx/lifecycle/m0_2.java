// Stands in for androidx's lifecycle DispatchRunnable: it delivers its event on the first run only.
package androidx.lifecycle;

public class m0_2 implements Runnable {
    final v_2 registry;
    final l_2 event;
    boolean ran;

    public m0_2(v_2 registry, l_2 event) {
        this.registry = registry;
        this.event = event;
    }

    public void run() {
        if (!ran) {
            ran = true;
            registry.handleLifecycleEvent(event);
        }
    }
}
