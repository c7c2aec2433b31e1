// Stands in for Flutter's TextInputPlugin: b is the input method manager, j the current input connection.
package io.flutter.plugin.editing;

import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;

public class i_2 {
    public InputMethodManager b;
    public InputConnection j;
}
