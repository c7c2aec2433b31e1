/*
 * Covers AdsBridgeHost's view-side roles: an overlay drawer that composes textures into an output
 * texture with per-overlay matrices, a key handler that offers each key to the Flutter framework,
 * then the text input connection, then the view hierarchy, a URL launcher that picks a custom tab
 * or the WebViewActivity, and a TypedArray wrapper that loads drawables and fonts. The static
 * proxy helper, which the other test classes also use, turns a lambda into an interface instance.
 * The key test swaps the view's messenger for a stub whose replies follow frameworkHandles, so one
 * test can make the framework take or decline each key.
 */
package app.ads.bridge;

import static android.os.Looper.getMainLooper;
import static android.view.KeyEvent.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.content.res.*;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Selection;
import android.view.KeyEvent;
import android.view.inputmethod.*;
import collect.OverlayList;
import core.OverlayFrame;
import io.flutter.embedding.android.FlutterView;
import io.flutter.plugin.editing.InputConnectionAdaptor;
import io.flutter.plugins.urllauncher.WebViewActivity;
import media.OverlayMatrices;
import java.lang.reflect.*;
import java.nio.ByteBuffer;
import java.util.*;
import io.flutter.plugin.common.BinaryMessenger;
import launcher.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import sun.misc.Unsafe;
import videoframe.TextureInfo;

@RunWith(RobolectricTestRunner.class)
public class ViewsTest {
    final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void overlaysAreDrawnLastFirstWithTheirTransformation() throws Exception {
        AdsBridgeHost overlay = new AdsBridgeHost(context, 17);
        OverlayList overlays = new OverlayList(new OverlayFrame(new TextureInfo(5, 0, 200, 100)),
                new OverlayFrame(new TextureInfo(6, 0, 1000, 500)));
        TextureInfo output = new TextureInfo(1, 7, 1000, 500);
        overlay.drawFrame(overlays, output);
        // Kept to check that the next draw reuses the same program object.
        Object program = overlay.third;
        // Index 0 is drawn last: 200x100 on 1000x500 scales both axes by 0.2.
        assertArrayEquals(new float[]{0.2f, 0, 0, 0, 0, 0.2f, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1},
                ((OverlayMatrices) overlay.second).transformationMatrix, 1e-6f);
        // Drawing again keeps the program object, so the program is built once and reused.
        overlay.drawFrame(overlays, output);
        assertSame(program, overlay.third);
    }

    static <T> T proxy(Class<T> type, InvocationHandler handler) {
        // Every interface call goes to the handler; a void method ignores what the handler
        // returns, but other return types must match it.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, handler);
    }

    /**
     * When false, the messenger replies null, which the keyboard treats as the framework not
     * handling the key.
     */
    boolean frameworkHandles;
    final List<String> channels = new ArrayList<>();
    // The engine side answers each key message at once.
    final BinaryMessenger messenger = proxy(BinaryMessenger.class, (proxy, method, args) -> {
        if (method.getName().equals("send")) {
            channels.add((String) args[0]);
            ((BinaryMessenger.BinaryReply) args[2]).reply(!frameworkHandles ? null
                    : ByteBuffer.wrap((args[0].equals("flutter/keydata") ? "\1" : "{\"handled\":true}").getBytes()));
        }
        return null;
    });

    static KeyEvent down(int keyCode, int metaState) {
        return new KeyEvent(0, 0, ACTION_DOWN, keyCode, 0, metaState);
    }

    AdsBridgeHost keyboard;

    @Test
    public void keysGoToTheFrameworkThenTheTextInputThenTheViews() throws Exception {
        List<KeyEvent> dispatched = new ArrayList<>();
        FlutterView view = new FlutterView(context) {
            @Override
            public boolean dispatchKeyEvent(KeyEvent event) {
                // Records each key sent back to the view and passes it to the keyboard again,
                // which shows how often a key reaches the views.
                return dispatched.add(event) && keyboard.handleEvent(event);
            }
        };
        List<Integer> actions = new ArrayList<>();
        InputConnectionAdaptor input = new InputConnectionAdaptor(view, true) {
            @Override
            public boolean performEditorAction(int action) {
                return actions.add(action);
            }
        };
        input.editable.append("abc");
        Selection.setSelection(input.editable, 1, 3);
        input.editorInfo.imeOptions = EditorInfo.IME_ACTION_DONE;
        view.messenger = messenger;
        view.textInputPlugin.lastInputConnection = input;
        InputMethodManager manager = context.getSystemService(InputMethodManager.class);
        view.textInputPlugin.inputMethodManager = manager;
        keyboard = new AdsBridgeHost(view);
        // Not accepting text: redispatched once.
        KeyEvent x = down(KEYCODE_X, 0);
        assertTrue(keyboard.handleEvent(x));
        // The key goes to both framework channels, once each.
        assertEquals(List.of("flutter/keydata", "flutter/keyevent"), channels);
        // The input method accepts text once served a connection.
        Field served = InputMethodManager.class.getDeclaredField("mServedInputConnection");
        Field unsafe = Unsafe.class.getDeclaredField("theUnsafe");
        served.setAccessible(true);
        unsafe.setAccessible(true);
        // allocateInstance makes a connection object without running a constructor, which is
        // enough for the manager to report that it accepts text.
        served.set(manager, ((Unsafe) unsafe.get(null)).allocateInstance(served.getType()));
        frameworkHandles = true;
        // The framework takes the key, so the text stays "abc".
        keyboard.handleEvent(x);
        assertEquals("abc", input.editable.toString());
        frameworkHandles = false;
        // The framework declines, so "x" replaces the selected "bc", leaving "ax" with the cursor
        // at 2.
        keyboard.handleEvent(x);
        // Left moves the cursor to 1, and shift+right selects 1 to 2.
        keyboard.handleEvent(down(KEYCODE_DPAD_LEFT, 0));
        keyboard.handleEvent(down(KEYCODE_DPAD_RIGHT, META_SHIFT_ON));
        // On a single-line field with IME_ACTION_DONE, Enter performs the editor action instead of
        // inserting a line break.
        keyboard.handleEvent(down(KEYCODE_ENTER, 0));
        assertEquals("ax 1-2", input.editable + " " + Selection.getSelectionStart(input.editable) + "-" + Selection.getSelectionEnd(input.editable));
        assertEquals(List.of(EditorInfo.IME_ACTION_DONE), actions);
        input.editorInfo.inputType |= EditorInfo.TYPE_TEXT_FLAG_MULTI_LINE;
        // On a multi-line field Enter replaces the selected "x" with a newline.
        keyboard.handleEvent(down(KEYCODE_ENTER, 0));
        assertEquals("a\n", input.editable.toString());
        // Only the first "x", sent before the input method accepted text, reached the views.
        assertEquals(1, dispatched.size());
        // Without a cursor an arrow is not the text input's: it goes on to the views.
        Selection.removeSelection(input.editable);
        keyboard.handleEvent(down(KEYCODE_DPAD_LEFT, META_SHIFT_ON));
        assertEquals(2, dispatched.size());
    }

    /**
     * Every activity launch from here throws ActivityNotFoundException.
     */
    public static class NoBrowser extends Activity {
        @Override
        public void startActivity(Intent intent, Bundle options) {
            throw new ActivityNotFoundException();
        }
    }

    static WebViewOptions options(Map headers) {
        WebViewOptions options = new WebViewOptions();
        options.enableJavaScript = true;
        options.headers = headers;
        return options;
    }

    @Test
    public void urlsOpenInACustomTabOrTheWebViewActivity() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        AdsBridgeHost launcher = new AdsBridgeHost(0, null, null, activity);
        BrowserOptions browser = new BrowserOptions();
        browser.showTitle = true;
        String url = "https://example.com/", headers = "com.android.browser.headers";
        // With only an Accept header, the URL opens in a custom tab with the header passed along.
        assertTrue(launcher.openUrlInApp(url, true, options(Map.of("Accept", "text/html")), browser));
        Intent tab = shadowOf(activity).getNextStartedActivity();
        assertEquals(url + " 1 text/html", tab.getData() + " " + tab.getIntExtra("android.support.customtabs.extra."
                + "TITLE_VISIBILITY", -1) + " " + tab.getBundleExtra(headers).getString("Accept"));
        // An Authorization header sends the URL to the WebViewActivity instead, with the header in
        // its bundle.
        assertTrue(launcher.openUrlInApp(url, true, options(Map.of("Authorization", "token")), browser));
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(url + " token", web.getStringExtra("url") + " " + web.getBundleExtra(headers).getString("Authorization"));
        // JavaScript follows the options; DOM storage was never set, so it is false.
        assertTrue(web.getBooleanExtra("enableJavaScript", false) && !web.getBooleanExtra("enableDomStorage", true));
        Activity failing = Robolectric.buildActivity(NoBrowser.class).get();
        // A launch that throws ActivityNotFoundException makes openUrlInApp return false.
        assertFalse(new AdsBridgeHost(0, null, null, failing).openUrlInApp(url, true, options(Map.of()), browser));
        // With no activity, opening a URL throws NoActivityException.
        assertThrows(NoActivityException.class,
                () -> new AdsBridgeHost(0, null, null, null).openUrlInApp(url, false, options(Map.of()), browser));
        assertEquals("v", AdsBridgeHost.toBundle(Map.of("k", "v")).getString("k"));
    }

    @Test
    public void drawablesAndFontsComeFromTheTypedArray() {
        // Sorted: a colour, a colour state list (XML), a nine-patch and no value.
        TypedArray array = context.obtainStyledAttributes(android.R.style.Theme, new int[]{android.R.attr.colorForeground,
                android.R.attr.textColorPrimary, android.R.attr.listDivider, android.R.attr.layout});
        AdsBridgeHost attributes = new AdsBridgeHost(context, array);
        // The colour and the nine-patch give drawables; the attribute with no value gives null.
        assertTrue(attributes.getDrawable(0) != null && attributes.getDrawable(2) != null && attributes.getDrawable(3) == null);
        List<Object> results = new ArrayList<>();
        callbacks.FontCallback fonts = proxy(callbacks.FontCallback.class,
                (proxy, method, args) -> results.add(args == null ? "failed" : args[0]));
        // A plain colour is not a font resource, so getFont throws NotFoundException.
        assertThrows(Resources.NotFoundException.class, () -> attributes.getFont(0, 0, fonts));
        // The colour state list gives null and reports "failed" at once, before any looper idle.
        assertNull(attributes.getFont(1, 0, fonts));
        Typeface loaded = attributes.getFont(2, 0, fonts);
        // The same index and style give the same cached Typeface, and a bold style gives another.
        assertSame(loaded, attributes.getFont(2, 0, fonts));
        assertNotSame(loaded, attributes.getFont(2, Typeface.BOLD, fonts));
        // Successful loads report through the main looper, so before it idles only the failure is
        // recorded.
        assertEquals(List.of("failed"), results);
        shadowOf(getMainLooper()).idle();
        // After idling, the first two loads report the cached Typeface.
        assertEquals(List.of("failed", loaded, loaded), results.subList(0, 3));
        attributes.recycle();
        // After recycle the array can't be read, so getDrawable throws.
        assertThrows(RuntimeException.class, () -> attributes.getDrawable(2));
    }
}
