/*
 * Builds three AdsBridgeHost roles under Robolectric and prints what each returns: a speed
 * timeline over a SpeedProvider, a preferences store with a ListEncoder, and a preload host that
 * answers MobileAds method calls and reports to a MethodChannel. The four preload calls run in a
 * fixed order (start, count, poll, destroy all), and one shared Result prints each reply. The main
 * looper is idled last, so work posted to the main thread runs before the test ends.
 */
package example;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import app.ads.bridge.AdsBridgeHost;
import io.flutter.plugin.common.MethodChannel;
import common.SpeedProvider;
import io.flutter.plugin.common.MethodCall;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import prefs.PreferencesOptions;

// Builds a few AdsBridgeHost roles as their callers do and prints what they return.
@RunWith(RobolectricTestRunner.class)
public class AdsBridgeHostExample {
    @Test
    public void run() throws Exception {
        Context context = RuntimeEnvironment.getApplication();

        // Speed 2 until input time 1000, then speed 1.
        AdsBridgeHost timeline = new AdsBridgeHost(new SpeedProvider() {
            public float getSpeed(long timeUs) {
                // getSpeed(999) is 2 and getSpeed(1000) is 1, so the boundary time itself belongs
                // to the slower segment.
                return timeUs < 1000 ? 2f : 1f;
            }

            public long getNextSpeedChangeTime(long timeUs) {
                // Before 1000 the next change is at 1000; from 1000 on it returns the unset value,
                // so no change follows.
                return timeUs < 1000 ? 1000 : -9223372036854775807L;
            }
        });
        // Input 1500 lies past the speed change at 1000, and output 700 is queried the other way
        // round.
        System.out.println("output time of input 1500: " + timeline.getOutputTime(1500));
        System.out.println("input time of output 700: " + timeline.getInputTime(700));

        AdsBridgeHost preferences = new AdsBridgeHost(0, context, null, new helpers.ListEncoder(0));
        PreferencesOptions options = new PreferencesOptions(null);
        preferences.setDouble("volume", 0.75, options);
        preferences.setDeprecatedStringList("tags", List.of("news", "sport"), options);
        preferences.setInt("launches", 3, options);
        // Reads back every entry after the double, the string list and the int written above.
        System.out.println("stored preferences: " + preferences.getAll(null, options));

        // The Dart side of the ad channel prints each event it gets.
        MethodChannel channel = new MethodChannel() {
            @Override
            public void invokeMethod(String method, Object arguments) {
                // Each invocation the preload host makes on the channel shows up here as one
                // printed line.
                System.out.println("channel " + method + ": " + arguments);
            }
        };
        // The inner host is built on the same printing channel, so events from either host land in
        // one output.
        AdsBridgeHost preload = new AdsBridgeHost(0, context, new AdsBridgeHost(channel), channel);
        // This single Result is shared by all four calls and prints a success value, an error code
        // and message, or not implemented.
        MethodChannel.Result result = new MethodChannel.Result() {
            public void success(Object value) {
                System.out.println("  -> " + value);
            }

            public void error(String code, String message, Object details) {
                System.out.println("  -> error " + code + ": " + message);
            }

            public void notImplemented() {
                System.out.println("  -> not implemented");
            }
        };
        // The first map starts preloading "daily" with buffer size 2; the next two count and poll
        // under the same preloadId; the last names BannerAd.
        Map[] calls = {
                Map.of("className", "RewardedAd", "preloadId", "daily", "adUnitId", "unit-1", "bufferSize", 2),
                Map.of("className", "RewardedAd", "preloadId", "daily"),
                Map.of("className", "RewardedAd", "preloadId", "daily", "adId", 1),
                Map.of("className", "BannerAd")};
        // methods[i] pairs with calls[i], and the loop is bounded by calls.length, so both arrays
        // must keep the same length and order.
        String[] methods = {"startPreloading", "getNumAdsAvailable", "pollAd", "destroyAllPreloaders"};
        for (int i = 0; i < calls.length; i++) {
            System.out.println("MobileAds#" + methods[i] + " " + calls[i]);
            // Each method name is prefixed with "MobileAds#" before dispatch, as the channel
            // delivers it.
            preload.onMethodCall(new MethodCall("MobileAds#" + methods[i], calls[i]), result);
        }
        shadowOf(getMainLooper()).idle();
    }
}
