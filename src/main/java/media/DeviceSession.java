package media;

import android.os.Handler;

// A handler wrapper made by the output config's factory.
public class DeviceSession {
    final Handler handler;

    public DeviceSession(Handler handler) {
        this.handler = handler;
    }

    public boolean post(Runnable runnable) {
        return handler.post(runnable);
    }
}
