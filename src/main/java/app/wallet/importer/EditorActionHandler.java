/*
 * Handles keyboard editor actions in a word field. The "next" action moves focus forward and the
 * "done" action submits the mnemonic; both are consumed. Any other action returns false so default
 * handling applies.
 */
package app.wallet.importer;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import collections.ListUtils2;

import app.ui3.DomainInputView;

public final class EditorActionHandler implements TextView.OnEditorActionListener {

    public final ImportWalletScreen screen;
    public final int position;
    public final DomainInputView field;

    /**
     * ScreenContentFactory passes the field's index counted from 1 (1 to 24). It is used directly
     * as the list position when looking up the following field.
     */
    public EditorActionHandler(ImportWalletScreen screen, int position, DomainInputView field) {
        this.screen = screen;
        this.position = position;
        this.field = field;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        ImportWalletScreen screen = this.screen;
        switch (actionId) {
            case 5: {
                // "next": move focus to the following word field
                DomainInputView nextField = (DomainInputView)ListUtils2.at(this.position, screen.wordFields);
                // When no following field is found, focus does not move, but the action is still
                // reported as handled.
                if (nextField != null) {
                    View textField = nextField.getTextField();
                    if (textField != null) {
                        textField.requestFocus();
                    }
                }
                return true;
            }
            case 6: {
                // "done": submit the entered words
                this.field.getTextField().clearFocus();
                screen.submitMnemonic();
                return true;
            }
        }
        return false;
    }
}
