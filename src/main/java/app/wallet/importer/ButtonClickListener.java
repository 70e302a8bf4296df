/*
 * Handles clicks for two controls on the import screen, chosen by kind. Kind 0 submits the entered
 * mnemonic. Any other kind pastes clipboard text into the first word field, or shows a localized
 * "Clipboard empty" toast when there is nothing to paste.
 */
package app.wallet.importer;

import android.view.View;

import app.core.ActivityUtils;
import app.toast.ToastEventBus;
import app.toast.ToastMessage;
import app.ui3.DomainInputView;
import app.ui3.InputField;
import collections.ListUtils2;
import localization.Strings;

public final class ButtonClickListener implements View.OnClickListener {

    public final int kind;
    public final ImportWalletScreen screen;

    /**
     * ScreenContentFactory builds the Continue button with kind 0 and the paste label with kind 1.
     */
    public ButtonClickListener(ImportWalletScreen screen, int kind) {
        this.kind = kind;
        this.screen = screen;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.screen.submitMnemonic();
                return;
            default: {
                String clipboardText = ActivityUtils.readClipboardText(this.screen.context);
                // A null clipboard result and a zero-length one are both treated as empty.
                if (clipboardText != null && clipboardText.length() != 0) {
                    // The text goes from the first word field on, whichever field is focused.
                    DomainInputView firstField = (DomainInputView)ListUtils2.first(this.screen.wordFields);
                    // If no word field exists yet, or the first one has no text field, the paste
                    // is silently dropped.
                    if (firstField != null) {
                        InputField inputField = firstField.getTextField();
                        if (inputField != null) {
                            inputField.paste(clipboardText);
                        }
                    }
                } else {
                    ToastEventBus.events.tryEmit(new ToastMessage(null, Strings.INSTANCE.localize("Clipboard empty"), null, 0L, null, 61));
                }
                return;
            }
        }
    }
}
