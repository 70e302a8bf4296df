/*
 * Constraint callback for a DappRowHolder row that receives a ConstraintAligner as its argument.
 * Mode 0 places the avatar, title and subtitle, mode 1 places the detail label, and any other mode
 * pins the container to all edges.
 */
package dapps;

import app.chain.view.AvatarView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import widgets.LabelView;

import app.ui3.BaseView;
import app.ui3.ConstraintAligner;

public final class DappRowConstraints
implements Function1 {
    public final int mode;
    public final DappRowHolder rowHolder;

    public DappRowConstraints(DappRowHolder rowHolder, int mode) {
        this.mode = mode;
        this.rowHolder = rowHolder;
    }

    @Override
    public final Object invoke(Object object) {
        Unit unit = Unit.INSTANCE;
        DappRowHolder rowHolder = this.rowHolder;
        ConstraintAligner aligner = (ConstraintAligner)object;
        switch (this.mode) {
            default: {
                // Throws on a null aligner before any alignment is made.
                Intrinsics.checkNotNullParameter(aligner, "$this$setConstraints");
                ConstraintAligner.alignAllEdges(aligner, rowHolder.container);
                break;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(aligner, "$this$setConstraints");
                LabelView detail = rowHolder.detail;
                int zero = ConstraintAligner.ZERO;
                aligner.alignTopAndBottom(detail, 0.0f);
                // The detail label keeps no margin above or below and 20 from each side.
                aligner.alignStartAndEnd(detail, 20.0f);
                break;
            }
            case 0: {
                Intrinsics.checkNotNullParameter(aligner, "$this$setConstraints");
                AvatarView avatar = rowHolder.avatar;
                // The avatar keeps 12 above and below and sits 16 from the start.
                aligner.alignTopAndBottom(avatar, 12.0f);
                aligner.alignStart(avatar, 16.0f);
                BaseView title = rowHolder.title;
                // The title's top lines up with the avatar's top, and the subtitle's bottom with
                // the avatar's bottom at a -2 margin, so the two text lines frame the avatar
                // vertically.
                aligner.connectTopToTop(title, avatar, 0.0f);
                // Title and subtitle both start 12 after the avatar's end and stop 24 before the
                // end edge, so long text stays clear of that edge.
                aligner.connectStartToEnd(title, avatar, 12.0f);
                aligner.alignEnd(title, 24.0f);
                LabelView subtitle = rowHolder.subtitle;
                aligner.connectBottomToBottom(subtitle, avatar, -2.0f);
                aligner.connectStartToEnd(subtitle, avatar, 12.0f);
                aligner.alignEnd(subtitle, 24.0f);
            }
        }
        return unit;
    }
}
