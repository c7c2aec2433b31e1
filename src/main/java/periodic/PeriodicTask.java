package periodic;

import android.content.SharedPreferences;
import android.util.Log;

import java.util.concurrent.TimeUnit;

import app.ads.bridge.AdsBridgeHost;

// Kind 8, run daily: an app-scoped id unused for 13 months is dropped. It logs instead of
// throwing, since a throw would end the fixed-rate schedule.
public class PeriodicTask implements Runnable {
    final AdsBridgeHost owner;

    public PeriodicTask(int kind, Object owner) {
        this.owner = (AdsBridgeHost) owner;
    }

    public void run() {
        try {
            SharedPreferences preferences = AdsBridgeHost.getAppSetPreferences((android.content.Context) owner.first);
            long lastUsed = preferences.getLong("app_set_id_last_used_time", -1L);
            if (lastUsed != -1L && System.currentTimeMillis() - lastUsed > TimeUnit.DAYS.toMillis(13 * 30)) {
                preferences.edit().remove("app_set_id").remove("app_set_id_last_used_time").commit();
            }
        } catch (RuntimeException e) {
            Log.e("AppSet", "Failed to clear the expired app set ID", e);
        }
    }
}
