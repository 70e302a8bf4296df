/*
 * Wraps one of two VersionView callbacks as an Action: kind 0 runs the presenter's version action,
 * and every other kind refreshes the version label text. It always returns Unit.
 */
package app.ui.info;

import kotlin.Unit;
import functions.Action;

public final class ActionRunnable implements Action {

    public final VersionView owner;
    public final int kind;
    public ActionRunnable(VersionView owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (kind){
            case 0:
                owner.presenter.onVersionAction();
                break;
            default:
                owner.versionLabel.setText(owner.getVersionText());
                break;
        }
       return Unit.INSTANCE;
    }
}
