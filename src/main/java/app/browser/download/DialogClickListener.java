package app.browser.download;

import android.content.DialogInterface;

import vl.a_2;

/**
 * The clicked button is ignored. Every kind simply runs the wrapped action.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final a_2 action;

    public DialogClickListener(a_2 action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                {
                    action.a();
                    return;
                }
            default:
                {
                    action.a();
                    return;
                }
        }
    }
}
