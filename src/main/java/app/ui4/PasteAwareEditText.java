/*
 * An edit text that routes keyboard input through NewlineStrippingInputConnection and treats paste
 * separately. For paste or paste-as-plain-text the clipboard text is read and trimmed, and if it
 * is non-empty and the editor view's paste interceptor returns true, the default paste is skipped.
 * Otherwise the default paste runs, and if it succeeded and the whole field then satisfies
 * AccountTypes.matches, a MenuItem2 with code 0 is posted. The callback and editor view from the
 * constructor are shared with every input connection this view creates.
 */
package app.ui4;

import android.content.Context;
import android.view.inputmethod.InputConnectionWrapper;

import androidx.appcompat.widget.AppCompatEditText;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import chains.AccountTypes;

import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;
import app.core.ActivityUtils;

public final class PasteAwareEditText extends AppCompatEditText {
    public final EditorView config;
    public final Function1 interceptor;

    public PasteAwareEditText(Function1 actionCallback, EditorView editorView, Context context) {
        // Null attributes and default style 0 mean no XML attributes or style apply.
        super(context, null, 0);
        this.interceptor = actionCallback;
        this.config = editorView;
    }

    @Override // android.widget.EditText, android.widget.TextView
    public final InputConnection onCreateInputConnection(EditorInfo editorInfo) {
        InputConnection connection = super.onCreateInputConnection(editorInfo);
        // A null base connection is returned as is rather than wrapped.
        if (connection == null) {
            return null;
        }
        // The base connection must be an InputConnectionWrapper for this cast to succeed.
        return new NewlineStrippingInputConnection((InputConnectionWrapper) connection, this, this.interceptor, this.config);
    }

    @Override // android.widget.TextView
    public final boolean onTextContextMenuItem(int id) {
        if (id != android.R.id.paste && id != android.R.id.pasteAsPlainText) {
            // Every other menu action, such as cut or copy, gets the default handling.
            return super.onTextContextMenuItem(id);
        }
        Context context = getContext();
        String clipboardText = ActivityUtils.getClipboardText(context);
        String pasted = clipboardText != null ? StringsKt.trim(clipboardText).toString() : null;
        // A missing clipboard string becomes empty, which skips the interceptor.
        if (pasted == null) {
            pasted = "";
        }
        int length = pasted.length();
        EditorView editorView = this.config;
        if (length > 0) {
            Function1 pasteInterceptor = editorView.getPasteInterceptor();
            // An interceptor returning true consumes the paste
            if (pasteInterceptor != null && (Boolean) pasteInterceptor.invoke(pasted)) {
                return true;
            }
        }
        boolean handled = super.onTextContextMenuItem(id);
        if (handled) {
            // The whole field is checked, not only the pasted part, so text already present counts
            // toward the match.
            String string = String.valueOf(getText());
            if (AccountTypes.matches(string)) {
                Function1 actionCallback = this.interceptor;
                post(new MenuItem2(actionCallback, editorView, 0));
            }
        }
        return handled;
    }
}
