package app.ui.label;

import app.assets.ActionTask;

public final class ActionAdapter implements functions.Action {

    public final int kind;
    public final ActionTask owner;

    public ActionAdapter(ActionTask owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {

        // Every kind runs the owner's task the same way. kind only tells instances apart, and the
        // result is always kotlin.Unit.INSTANCE.
        switch (this.kind) {
            case 0: {
                this.owner.invoke();
                break;
            }
            case 1: {
                this.owner.invoke();
                break;
            }
            default: {
                this.owner.invoke();
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
