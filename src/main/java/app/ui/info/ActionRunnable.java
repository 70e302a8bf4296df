package app.ui.info;

import app.lang.UnitValue;

import app.functions.Action;

public final class ActionRunnable implements Action {

    public final VersionView owner;
    public final int kind;
    public ActionRunnable(VersionView owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object run() {
        // Kind 0 forwards to the presenter; any other kind rewrites the version label from
        // getVersionText.
        switch (kind){
            case 0:
                owner.presenter.onVersionAction();
                break;
            default:
                owner.versionLabel.setText(owner.getVersionText());
                break;
        }
       return UnitValue.INSTANCE;
    }
}
