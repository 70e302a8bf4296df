package app.ui4;

import app.torrerel.air.walletcore.models.MSavedAddress;
import app.core.ViewExtensionsKt;

/**
 * One callback class serves two picks. Type 0 expects an MSavedAddress and other types expect a
 * String, so a mismatched argument throws ClassCastException.
 */
public final class AddressPickListener implements vl.b_2 {
    public final int type;
    public final EditorView editorView;

    public AddressPickListener(final EditorView editorView, final int type) {
        this.type = type;
        this.editorView = editorView;
    }

    @Override
    public final Object g(final Object o) {
        final int type = this.type;
        final EditorView editor = this.editorView;
        switch (type) {
            case 0: {
                final MSavedAddress mSavedAddress = (MSavedAddress) o;
                wl.i.f(mSavedAddress, "it");
                editor.setAddress(mSavedAddress);
                return il.s_2.a;
            }
            default: {
                final String text = (String) o;
                wl.i.f(text, "it");
                editor.setText(text);
                // Focus is dropped and the keyboard hidden before onTextSelected hears of the
                // choice.
                editor.clearFocus();
                ViewExtensionsKt.hideKeyboard(editor);
                final vl.b_2 callback = editor.onTextSelected;
                // onTextSelected is optional, and null skips the notification.
                if (callback != null) {
                    callback.g(text);
                }
                return il.s_2.a;
            }
        }
    }
}
