/*
 * Logs ad errors, with their throwable, under the "Ads" tag.
 */
package adslog;

import android.util.Log;

public final class AdsLogger {
    public static void error(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
