package app.permissions;

import android.view.View;

import app.ui.factory.PopupShape;
import app.ui3.ConstraintAligner;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Constraints for a segmented pager (PopupShape), chosen by kind. Kind 4 places the tab strip in
 * the pager's header frame: centred horizontally, spanning the frame's height. Any other kind makes the pager fill its parent.
 */
public final class RevokeConstraintSetter implements Function1<ConstraintAligner, Unit> {
    public final PopupShape target;
    public final int kind;

    public RevokeConstraintSetter(PopupShape target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Unit invoke(ConstraintAligner aligner) {
        switch (this.kind) {
            case 4: {
                View header = this.target.headerView;
                aligner.centerHorizontally(header, 0.0f);
                aligner.alignTopAndBottom(header, 0.0f);
                return Unit.INSTANCE;
            }
            default:
                ConstraintAligner.alignAllEdges(aligner, this.target);
                return Unit.INSTANCE;
        }
    }
}
