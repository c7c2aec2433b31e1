/*
 * A plain holder that wires the transport runtime's parts together. It only stores the references
 * it is given and does nothing with them itself.
 */
package transport;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;

// The transport runtime: its two clocks, the upload scheduler, the uploader and the work initializer.
public class Dispatcher {
    /**
     * The event clock is kept apart from the uptime clock below.
     */
    public final helpers.ListEncoder eventClock;
    public final clocks.SystemClockSource uptimeClock;
    public final upload.UploadScheduler scheduler;
    public final Uploader uploader;
    /**
     * This field is held as the initializer but typed as a Flutter MethodChannel, and no calls are
     * made on it here.
     */
    public final io.flutter.plugin.common.MethodChannel initializer;

    public Dispatcher(helpers.ListEncoder eventClock, clocks.SystemClockSource uptimeClock,
            upload.UploadScheduler scheduler, Uploader uploader, io.flutter.plugin.common.MethodChannel initializer) {
        this.eventClock = eventClock;
        this.uptimeClock = uptimeClock;
        this.scheduler = scheduler;
        this.uploader = uploader;
        this.initializer = initializer;
    }
}
