/*
 * Text watcher for an AttributeValue screen that reacts only after a change: type 0 rebuilds the
 * invoice, and any other type calls onCommentChanged.
 */
package app.ui.tabs;

import android.text.Editable;
import android.text.TextWatcher;

public final class SimpleTextWatcher implements TextWatcher {
    // Selects which field this watcher reacts to.
    public final int type;
    public final AttributeValue screen;

    public SimpleTextWatcher(AttributeValue attributeValue, int i) {
        this.type = i;
        this.screen = attributeValue;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (this.type) {
            case 0:
                this.screen.updateInvoice();
                return;
            default:
                this.screen.onCommentChanged();
                return;
        }
    }

    /**
     * The before-change and on-change callbacks do nothing; all work happens in afterTextChanged,
     * once the edit is applied.
     */
    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        int i4 = this.type;
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        int i4 = this.type;
    }
}
