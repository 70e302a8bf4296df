/*
 * Adapts a layout callback to PopupShape: kind 0 calls applyConstraints, any other kind calls
 * applyContentConstraints, each with the owner and the aligner passed to invoke.
 */
package mc;

import kotlin.Unit;

import app.ui3.ConstraintAligner;

import functions.ActionCallback;

/** Constraint callback that forwards to one of PopupShape's layout methods. */
public final class CallbackAdapter implements ActionCallback {
    public final PopupShape owner;
    public final int kind;
    public CallbackAdapter(PopupShape instance, int flag) {
        this.kind = flag;
        this.owner = instance;
    }

    @Override
    public Object invoke(Object aligner) {
        if (kind == 0) {
            PopupShape.applyConstraints(owner, (ConstraintAligner)aligner);
        } else {
            PopupShape.applyContentConstraints(owner, (ConstraintAligner)aligner);
        }
        // Unit fills the callback's Object result, so callers get no value back.
        return Unit.INSTANCE;
    }
}
