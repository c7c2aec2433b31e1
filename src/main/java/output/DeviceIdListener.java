package output;

import java.lang.ref.WeakReference;
import java.util.function.IntConsumer;

// Applies a new device id to the config while its context is still alive.
public class DeviceIdListener implements IntConsumer {
    final app.ads.bridge.AdsBridgeHost host;

    public DeviceIdListener(app.ads.bridge.AdsBridgeHost host) {
        this.host = host;
    }

    public void accept(int deviceId) {
        if (((WeakReference) host.first).get() != null) ((OutputConfig) host.third).deviceId = deviceId;
    }
}
