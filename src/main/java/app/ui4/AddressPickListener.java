/*
 * One Function1 implementation that feeds a picked value into an EditorView, choosing its
 * behaviour from the type code fixed at construction.
 */
package app.ui4;

import app.torrerel.air.walletcore.models.MSavedAddress;
import app.core.ViewExtensionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AddressPickListener implements Function1 {
    public final int type;
    public final EditorView editorView;

    public AddressPickListener(final EditorView editorView, final int type) {
        this.type = type;
        this.editorView = editorView;
    }

    @Override
    public final Object invoke(final Object o) {
        final int type = this.type;
        final EditorView editor = this.editorView;
        // Type 0 expects an MSavedAddress and hands it to setAddress, and every other type expects
        // a String; an argument of the other class makes the cast throw ClassCastException.
        switch (type) {
            case 0: {
                final MSavedAddress mSavedAddress = (MSavedAddress) o;
                Intrinsics.checkNotNullParameter(mSavedAddress, "it");
                editor.setAddress(mSavedAddress);
                return Unit.INSTANCE;
            }
            default: {
                final String text = (String) o;
                Intrinsics.checkNotNullParameter(text, "it");
                // The text branch sets the text, drops focus and hides the keyboard before
                // notifying onTextSelected, so the callback sees the settled field; a null
                // callback is skipped.
                editor.setText(text);
                editor.clearFocus();
                ViewExtensionsKt.hideKeyboard(editor);
                final Function1 callback = editor.onTextSelected;
                if (callback != null) {
                    callback.invoke(text);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
