/*
 * Constraint lambda for one BaseView, with two layouts chosen by kind. Kind 0 ties the view to all
 * edges, and any other kind spans it vertically with a 24 inset on start and end.
 */
package app.ui4;

import android.view.View;

import app.ui3.BaseView;
import app.ui3.ConstraintAligner;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class TitleConstraintAction implements Function1 {
    public final int kind;
    public final BaseView view;

    public TitleConstraintAction(BaseView baseView, int kind) {
        this.kind = kind;
        this.view = baseView;
    }

    @Override
    public final Object invoke(Object obj) {
        ConstraintAligner constraintAligner = (ConstraintAligner) obj;
        Unit unit = Unit.INSTANCE;
        int kind = this.kind;
        View view = this.view;
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(constraintAligner, "$this$setConstraints");
                ConstraintAligner.alignAllEdges(constraintAligner, view);
                return unit;
            default:
                Intrinsics.checkNotNullParameter(constraintAligner, "$this$setConstraints");
                // clear runs before the new connections. Placing it after them would hand the
                // fresh connections to clear as well.
                constraintAligner.clear(view.getId());
                constraintAligner.alignTopAndBottom(view, 0.0f);
                constraintAligner.alignStartAndEnd(view, 24.0f);
                return unit;
        }
    }
}
