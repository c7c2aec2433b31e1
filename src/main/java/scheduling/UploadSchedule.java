package scheduling;

import android.text.format.DateUtils;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import events.Priority;

public class UploadSchedule {
    public final Map configs = new HashMap();
    final helpers.ListEncoder clock;

    // DEFAULT: 30 s base delay, at most a day, no device needs.
    public UploadSchedule(helpers.ListEncoder clock) {
        this.clock = clock;
        configs.put(Priority.DEFAULT, new ConfigValue(30000L, DateUtils.DAY_IN_MILLIS, EnumSet.noneOf(Flag.class)));
    }

    // The backoff doubles with each attempt after the first, up to the max delay; a later next
    // request time of the backend wins.
    public long getScheduleDelay(Priority priority, long nextRequestMillis, int attemptNumber) {
        ConfigValue config = (ConfigValue) configs.get(priority);
        long backoff = Math.min(config.delta << Math.min(Math.max(attemptNumber - 1, 0), 20), config.maxAllowedDelay);
        return Math.max(backoff, nextRequestMillis - clock.getTime());
    }
}
