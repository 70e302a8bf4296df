/*
 * Supplies the constraint block for an EmptyStateView, picked by kind when the object is built.
 * Kind 0 sets the view's bias to 0.0F and aligns its start and end with 48.0F each, while any
 * other kind passes the view and the aligner to EmptyStateView.constrainContent; every call
 * returns Unit.INSTANCE.
 */
package app.permissions;

import app.ui3.ConstraintAligner;
import app.widget.EmptyStateView;

import kotlin.Unit;

public final class EmptyViewConstraints implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final EmptyStateView emptyView;

    public EmptyViewConstraints(EmptyStateView emptyView, int kind) {
        this.kind = kind;
        this.emptyView = emptyView;
    }

    @Override
    public final Object invoke(Object arg) {
        int which = kind;
        Unit unit = Unit.INSTANCE;
        EmptyStateView view = emptyView;
        // The cast runs before the switch, so every kind needs a ConstraintAligner argument.
        ConstraintAligner scope = (ConstraintAligner) arg;
        switch (which) {
            case 0:
                {
                    // Only kind 0 checks for a null aligner, and this check throws
                    // NullPointerException with the receiver name as its message.
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$this$setConstraints");
                    int parent = ConstraintAligner.PARENT;
                    scope.setBias(view.getId(), 0.0F);
                    scope.alignStart(view, 48.0F);
                    scope.alignEnd(view, 48.0F);
                    return unit;
                }
            default:
                EmptyStateView.constrainContent(view, scope);
                return unit;
        }
    }
}
