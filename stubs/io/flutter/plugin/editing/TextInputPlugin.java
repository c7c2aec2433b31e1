// Stands in for Flutter's TextInputPlugin: its input method manager and current input connection.
package io.flutter.plugin.editing;

import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;

public class TextInputPlugin {
    public InputMethodManager inputMethodManager;
    public InputConnection lastInputConnection;
}
