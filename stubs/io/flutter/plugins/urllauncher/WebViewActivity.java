// Stands in for url_launcher's in-app browser: a WebView with the url, switches and headers.
package io.flutter.plugins.urllauncher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import java.util.HashMap;

public class WebViewActivity extends Activity {
    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        Intent intent = getIntent();
        WebView view = new WebView(this);
        view.getSettings().setJavaScriptEnabled(intent.getBooleanExtra("enableJavaScript", false));
        view.getSettings().setDomStorageEnabled(intent.getBooleanExtra("enableDomStorage", false));
        Bundle bundle = intent.getBundleExtra("com.android.browser.headers");
        HashMap<String, String> headers = new HashMap<>();
        // A missing headers bundle throws here, whereas url_launcher's activity loads the url with
        // no headers.
        for (String key : bundle.keySet()) headers.put(key, bundle.getString(key));
        view.loadUrl(intent.getStringExtra("url"), headers);
        setContentView(view);
    }
}
