package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import app.wallet.importview.ImportWalletView;
import dialog.Dialog2;
import kotlin.jvm.functions.Function4;

/**
 * The app's text watchers, one per kind:
 * 1 enables the primary button of a save dialog only while the name is not blank (disabled at
 *   half alpha, like the dialog starts);
 * 5 enables the import screen's continue button only while the address is not blank;
 * 10 hands each change (text, start, before, count) to a four-argument callback.
 */
public final class TextWatcherHolder implements TextWatcher {
    public final int kind;
    public final Object target;

    public TextWatcherHolder(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        if (this.kind == 10) {
            ((Function4) this.target).invoke(s, Integer.valueOf(start), Integer.valueOf(before), Integer.valueOf(count));
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
        boolean notBlank = s != null && s.toString().trim().length() > 0;
        switch (this.kind) {
            case 1: {
                View button = ((Dialog2) this.target).primaryButton;
                if (button != null) {
                    button.setEnabled(notBlank);
                    button.setAlpha(notBlank ? 1.0f : 0.5f);
                }
                return;
            }
            case 5:
                ((ImportWalletView) this.target).continueButton.setEnabled(notBlank);
                return;
            default:
                return;
        }
    }
}
