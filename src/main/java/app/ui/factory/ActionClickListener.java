/*
 * Runs a stored Function0 each time its view is clicked. Every branch of onClick ends in the same
 * invoke, so kind only decides whether a null action is skipped or is called directly.
 */
package app.ui.factory;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Values outside 0 to 10 go to the default branch, which acts
     * like kind 0.
     */
    public final int kind;
    public final Function0 action;

    public ActionClickListener(Function0 action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.action.invoke();
                return;
            case 1:
                this.action.invoke();
                return;
            case 2:
                this.action.invoke();
                return;
            case 3:
                this.action.invoke();
                return;
            case 4:
                Function0 callback = this.action;
                // Kinds 4, 7, 8 and 9 treat the action as optional and do nothing when it is null.
                // The other kinds call it without a check, so they need a non-null action.
                if (callback != null) {
                    callback.invoke();
                    return;
                }
                return;
            case 5:
                this.action.invoke();
                return;
            case 6:
                this.action.invoke();
                return;
            case 7:
                Function0 callback2 = this.action;
                if (callback2 != null) {
                    callback2.invoke();
                    return;
                }
                return;
            case 8:
                Function0 callback3 = this.action;
                if (callback3 != null) {
                    callback3.invoke();
                    return;
                }
                return;
            case 9:
                Function0 callback4 = this.action;
                if (callback4 != null) {
                    callback4.invoke();
                    return;
                }
                return;
            case 10:
                this.action.invoke();
                return;
            default:
                this.action.invoke();
                return;
        }
    }
}
