/*
 * Logs a formatted debug message under a tag prefixed with "TRuntime." and cut to 23 characters,
 * only when that tag is loggable at DEBUG.
 */
package logging;

import android.util.Log;

public final class Logging {
    public static void debug(String tag, String format, Object arg) {
        String fullTag = getTag(tag);
        if (Log.isLoggable(fullTag, Log.DEBUG)) Log.d(fullTag, String.format(format, arg));
    }

    // Log.isLoggable refuses tags longer than 23 characters.
    public static String getTag(String tag) {
        String fullTag = "TRuntime." + tag;
        // For example, "TRuntime.SchedulerConfig" has 24 characters and becomes
        // "TRuntime.SchedulerConfi".
        return fullTag.length() > 23 ? fullTag.substring(0, 23) : fullTag;
    }
}
