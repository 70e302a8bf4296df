/*
 * Constraint callback that receives a ConstraintAligner and hands it, with the stored offset, to
 * the header's minimize layout for mode 0 or to its inset layout for any other mode.
 */
package app.browser.header;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.ui3.ConstraintAligner;

public final class ConstraintSetAction
implements Function1 {
    public final int mode;
    public final int offset;
    public final MinimizableHeaderView headerView;

    public ConstraintSetAction(MinimizableHeaderView headerView, int offset, int mode) {
        this.mode = mode;
        this.headerView = headerView;
        this.offset = offset;
    }

    @Override
    public final Object invoke(Object object) {
        switch (this.mode) {
            default: {
                MinimizableHeaderView.applyInsetConstraints(this.headerView, this.offset, (ConstraintAligner)object);
                break;
            }
            case 0: {
                MinimizableHeaderView.applyMinimizeConstraints(this.headerView, this.offset, (ConstraintAligner)object);
            }
        }
        // Unit is the Kotlin no-value result of a Function1 that is run only for its side effects.
        return Unit.INSTANCE;
    }
}
