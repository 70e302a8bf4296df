package app.ui.label;

import app.assets.ActionTask;

public final class ActionAdapter implements vl.a_2 {

    public final int kind;
    public final ActionTask owner;

    public ActionAdapter(ActionTask owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object a() {

        // Every kind runs the owner's task the same way. kind only tells instances apart, and the
        // result is always il.s_2.a.
        switch (this.kind) {
            case 0: {
                this.owner.run();
                break;
            }
            case 1: {
                this.owner.run();
                break;
            }
            default: {
                this.owner.run();
                break;
            }
        }
        return il.s_2.a;
    }
}
