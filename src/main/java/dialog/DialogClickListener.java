/*
 * Handles a dialog button click. Action 0 only dismisses, action 1 runs the config's action-button
 * callback, and every other value runs the secondary-button callback. The callback runs before
 * dismiss, a null callback is skipped, and the dialog is dismissed in every case.
 */
package dialog;

import android.view.View;

import functions.Action;

public final class DialogClickListener implements View.OnClickListener {
    public final int action;
    public final Dialog2 dialog;

    public DialogClickListener(Dialog2 dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                dialog.dismiss();
                return;

            case 1: {
                Dialog2 dialog = this.dialog;
                Action actionButton = dialog.config.actionButton.onClick;
                if (actionButton != null) actionButton.invoke();
                dialog.dismiss();
                return;
            }

            default: {
                Dialog2 dialog = this.dialog;
                Action secondaryButton = dialog.config.secondaryButton.onClick;
                if (secondaryButton != null) secondaryButton.invoke();
                dialog.dismiss();
                return;
            }
        }
    }
}
