package launcher;

/**
 * Opens a URL inside the app and returns a boolean result.
 */
public interface LauncherHostApi {
    boolean openUrlInApp(String url, boolean allowCustomTab, WebViewOptions options, BrowserOptions browserOptions);
}
