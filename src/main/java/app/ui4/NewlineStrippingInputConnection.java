/*
 * Wraps the keyboard's input connection for PasteAwareEditText so committed text is filtered. Text
 * containing a newline has every newline removed, any remaining text is committed, and a MenuItem2
 * built from the callback and editor view with code 1 is posted to the edit text. Other text is
 * committed unchanged; when one call commits more than one character, and the field's whole text
 * then satisfies AccountTypes.matches and grew by more than one character, a MenuItem2 with code 2
 * is posted. Posting makes these callbacks run after commitText has returned.
 */
package app.ui4;

import android.text.Editable;
import android.view.inputmethod.InputConnectionWrapper;

import chains.AccountTypes;

import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class NewlineStrippingInputConnection extends InputConnectionWrapper {
    public final EditorView config;
    public final Function1 interceptor;
    public final PasteAwareEditText view;

    public NewlineStrippingInputConnection(InputConnectionWrapper target, PasteAwareEditText editText, Function1 actionCallback, EditorView editorView) {
        // Passing true makes the wrapper mutable, so its target can be replaced later through
        // setTarget.
        super(target, true);
        this.view = editText;
        this.interceptor = actionCallback;
        this.config = editorView;
    }

    @Override // android.view.inputmethod.InputConnectionWrapper, android.view.inputmethod.InputConnection
    public final boolean commitText(CharSequence charSequence, int i) {
        String committed = charSequence != null ? charSequence.toString() : null;
        PasteAwareEditText pasteAwareEditText = this.view;
        // Line breaks are not inserted; the rest of the text is committed and the editor is notified instead
        if (committed != null && StringsKt.contains(committed, "\n", false)) {
            String stripped = StringsKt.replace(committed, "\n", "", false);
            Function1 actionCallback = this.interceptor;
            EditorView editorView = this.config;
            // For input that is only newlines, such as "\n", stripped is empty, so nothing is
            // committed yet true is still returned after posting.
            if (stripped.length() > 0) {
                boolean result = super.commitText(stripped, i);
                pasteAwareEditText.post(new MenuItem2(actionCallback, editorView, 1));
                return result;
            }
            pasteAwareEditText.post(new MenuItem2(actionCallback, editorView, 1));
            return true;
        }
        // The text is read before committing so its length can be compared afterwards; a null
        // editable counts as empty.
        Editable textBefore = pasteAwareEditText.getText();
        String before = textBefore != null ? textBefore.toString() : null;
        if (before == null) {
            before = "";
        }
        boolean committedOk = super.commitText(charSequence, i);
        // A failed commit returns false and posts no callback.
        if (!committedOk) {
            return committedOk;
        }
        if (charSequence != null && charSequence.length() > 1) {
            Editable textAfter = pasteAwareEditText.getText();
            String after = textAfter != null ? textAfter.toString() : null;
            if (after == null) {
                after = "";
            }
            // Example: with before "ab" (length 2), committing "cdef" gives after "abcdef" (length
            // 6, more than 3), so code 2 is posted if the whole text matches; a commit replacing a
            // selection may grow the text by less and post nothing.
            if (AccountTypes.matches(after) && after.length() > before.length() + 1) {
                Function1 actionCallback2 = this.interceptor;
                EditorView editorView2 = this.config;
                pasteAwareEditText.post(new MenuItem2(actionCallback2, editorView2, 2));
            }
        }
        return committedOk;
    }
}
