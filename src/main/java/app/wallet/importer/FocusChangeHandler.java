/*
 * Tracks focus per word field. Gaining focus records the field as the screen's focused one, which
 * the paste handling later reads. Losing focus validates the field's input.
 */
package app.wallet.importer;

import android.view.View;

import app.ui3.DomainInputView;

public final class FocusChangeHandler implements View.OnFocusChangeListener {

    public final ImportWalletScreen screen;
    public final DomainInputView field;

    public FocusChangeHandler(ImportWalletScreen screen, DomainInputView field) {
        this.screen = screen;
        this.field = field;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            this.screen.focusField(this.field);
        } else {
            this.field.validateInput();
        }
    }
}
