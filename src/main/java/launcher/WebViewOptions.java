package launcher;

import java.util.Map;

/**
 * WebView settings: switches for JavaScript and DOM storage, plus request headers.
 */
public class WebViewOptions {
    public boolean enableJavaScript;
    public boolean enableDomStorage;
    public Map headers;
}
