// Stands in for Flutter's InputConnectionAdaptor: d is the edited text, e the editor info.
package io.flutter.plugin.editing;

import android.text.Editable;
import android.text.Selection;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;

public class c_2 extends BaseInputConnection {
    public SpannableStringBuilder d = new SpannableStringBuilder();
    public EditorInfo e = new EditorInfo();

    public c_2(View view, boolean fullEditor) {
        super(view, fullEditor);
    }

    @Override
    public Editable getEditable() {
        return d;
    }

    // Moves the cursor one character, or with shift moves the selection end.
    public boolean d(boolean left, boolean shift) {
        return move(Math.max(0, Math.min(d.length(), Selection.getSelectionEnd(d) + (left ? -1 : 1))), shift);
    }

    // Without a layout the text is one line: up goes to its start, down to its end.
    public boolean e(boolean up, boolean shift) {
        return move(up ? 0 : d.length(), shift);
    }

    boolean move(int end, boolean shift) {
        // Without a cursor there is nothing to move, and the key is left to the views.
        if (Selection.getSelectionStart(d) < 0) return false;
        Selection.setSelection(d, shift ? Selection.getSelectionStart(d) : end, end);
        return true;
    }
}
