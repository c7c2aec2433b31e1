// Stands in for Flutter's InputConnectionAdaptor.
package io.flutter.plugin.editing;

import android.text.Editable;
import android.text.Selection;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;

public class InputConnectionAdaptor extends BaseInputConnection {
    public SpannableStringBuilder editable = new SpannableStringBuilder();
    public EditorInfo editorInfo = new EditorInfo();

    public InputConnectionAdaptor(View view, boolean fullEditor) {
        super(view, fullEditor);
    }

    @Override
    public Editable getEditable() {
        return editable;
    }

    // Moves the cursor one character, or with shift moves the selection end.
    public boolean handleHorizontalMovement(boolean left, boolean shift) {
        return move(Math.max(0, Math.min(editable.length(), Selection.getSelectionEnd(editable) + (left ? -1 : 1))),
                shift);
    }

    // Without a layout the text is one line: up goes to its start, down to its end.
    public boolean handleVerticalMovement(boolean up, boolean shift) {
        return move(up ? 0 : editable.length(), shift);
    }

    boolean move(int end, boolean shift) {
        // Without a cursor there is nothing to move, and the key is left to the views.
        if (Selection.getSelectionStart(editable) < 0) return false;
        Selection.setSelection(editable, shift ? Selection.getSelectionStart(editable) : end, end);
        return true;
    }
}
