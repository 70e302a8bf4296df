/*
 * Applies layout constraints for an `InfoRowView` through a `ConstraintAligner` passed in as the
 * argument, with `kind` choosing which layout. Kind 0 places an icon at the start, a title and a
 * subtitle stacked beside it, and an action label at the end. Any other kind stretches the row's
 * container to all four edges.
 */
package app.actions;

import app.chain.view.AvatarView;
import app.ui3.BaseView;
import app.ui3.ConstraintAligner;
import androidx.appcompat.widget.AppCompatTextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ConstraintSetter implements Function1 {
    public final int kind;
    /**
     * The row whose child views are read and positioned; it is fixed at construction.
     */
    public final InfoRowView owner;

    public ConstraintSetter(InfoRowView infoRowView, int kind) {
        this.kind = kind;
        this.owner = infoRowView;
    }

    /**
     * Returns `Unit` in both branches; the argument must be a non-null `ConstraintAligner`, or the
     * cast or the null check throws.
     */
    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        InfoRowView self = this.owner;
        ConstraintAligner imageConstraints = (ConstraintAligner) obj;
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(imageConstraints, "$this$setConstraints");
                AvatarView iconView = self.iconView;
                int i = ConstraintAligner.ZERO;
                imageConstraints.toCenterY(iconView, (float) 0);
                imageConstraints.toStart(iconView, (float) 12);
                BaseView titleView = self.titleView;
                imageConstraints.toTop(titleView, (float) 10);
                imageConstraints.startToEnd(titleView, iconView, (float) 12);
                AppCompatTextView actionView = self.actionView;
                // Title and subtitle both run from 12 past the icon to 12 before the action view,
                // so long text shrinks between them instead of overlapping either.
                imageConstraints.endToStart(titleView, actionView, (float) 12);
                AppCompatTextView subtitleView = self.subtitleView;
                // The subtitle sits 2 below the title, which is itself 10 from the top, so the
                // vertical size comes from this stack, while the icon and action are centred on
                // it.
                imageConstraints.topToBottom(subtitleView, titleView, (float) 2);
                imageConstraints.startToEnd(subtitleView, iconView, (float) 12);
                imageConstraints.endToStart(subtitleView, actionView, (float) 12);
                imageConstraints.toCenterY(actionView, (float) 0);
                imageConstraints.toEnd(actionView, (float) 16);
                return unit;
            default:
                Intrinsics.checkNotNullParameter(imageConstraints, "$this$setConstraints");
                ConstraintAligner.allEdges(imageConstraints, self.container);
                return unit;
        }
    }
}
