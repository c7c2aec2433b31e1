// Stands in for androidx's ServiceLifecycleDispatcher, of which only the DispatchRunnable is used:
// it delivers its event on the first run only.
package androidx.lifecycle;

public class ServiceLifecycleDispatcher {
    public static class DispatchRunnable implements Runnable {
        final LifecycleRegistry registry;
        final Lifecycle.Event event;
        boolean ran;

        public DispatchRunnable(LifecycleRegistry registry, Lifecycle.Event event) {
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
}
