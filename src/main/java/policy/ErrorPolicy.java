package policy;

import datasource.HttpStatusException;
import errors.LoadErrorInfo;
import java.io.FileNotFoundException;
import java.net.HttpURLConnection;
import loading.FallbackOptions;
import loading.LoadAction;
import mediacore.ParserException;

// How failed loads are retried, and when to move to another location.
public class ErrorPolicy {
    public static LoadAction fallbackFor(FallbackOptions options, LoadErrorInfo info) {
        // These statuses mean the location itself is bad: exclude it for five minutes while
        // another one is left to load from.
        if (info.exception instanceof HttpStatusException && options.locations - options.excludedLocations > 1) {
            switch (((HttpStatusException) info.exception).responseCode) {
                case HttpURLConnection.HTTP_FORBIDDEN: case HttpURLConnection.HTTP_NOT_FOUND: case HttpURLConnection.HTTP_GONE:
                case 416: case HttpURLConnection.HTTP_INTERNAL_ERROR: case HttpURLConnection.HTTP_UNAVAILABLE:
                    return new LoadAction(1, 300000, false);
            }
        }
        return null;
    }

    // Unset means give up: malformed or missing content will not load on a retry.
    public static long retryDelayFor(LoadErrorInfo info) {
        if (info.exception instanceof ParserException || info.exception instanceof FileNotFoundException) {
            return -9223372036854775807L;
        }
        return Math.min((info.errorCount - 1) * 1000, 5000);
    }

    public int minRetryCount(int dataType) {
        return dataType == 7 ? 6 : 3;
    }
}
