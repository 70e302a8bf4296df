/*
 * Click handler that acts on an EditorView according to the type code fixed at construction: 0
 * clears the input and any other value focuses it.
 */
package app.ui4;

import android.view.View;

import app.core.ViewExtensionsKt;

public final class InputClickListener implements View.OnClickListener {
    public final int type;
    public final EditorView editorView;

    /**
     * The constructor argument named id is stored as the type code that onClick switches on.
     */
    public InputClickListener(final EditorView editorView, final int id) {
        this.type = id;
        this.editorView = editorView;
    }

    @Override
    public final void onClick(final View view) {
        final int type = this.type;
        final EditorView editor = this.editorView;
        switch (type) {
            case 0: {
                // Clear the input
                editor.prepareForInput();
                editor.editText.setText("");
                return;
            }
            default: {
                // Focus the input with the cursor at the end and show the keyboard
                editor.prepareForInput();
                final PasteAwareEditText editText = editor.editText;
                editText.requestFocus();
                final CharSequence text = editText.getText();
                // The cursor goes after the last character, and a null text places it at 0.
                editText.setSelection(text != null ? text.length() : 0);
                ViewExtensionsKt.showKeyboard(editText);
                return;
            }
        }
    }
}
