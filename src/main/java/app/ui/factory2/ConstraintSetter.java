/*
 * Sets the layout constraints of an address row for a given aligner. Kind 0 pins the title to the
 * top, start and end, then hangs the subtitle under the title with the same start and end edges.
 * Any other kind hands the whole job to the row's own setRowConstraints. Both paths return Unit.
 */
package app.ui.factory2;

import android.view.View;

import app.ui3.BaseView;
import app.ui3.ConstraintAligner;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class ConstraintSetter implements Function1 {
    public final int kind;
    public final AddressRowView host;

    /**
     * The host row supplies the views to constrain. The kind, fixed here, picks the branch that
     * invoke takes.
     */
    public ConstraintSetter(AddressRowView addressRowView, int i) {
        this.kind = i;
        this.host = addressRowView;
    }

    @Override
    public final Object invoke(Object receiver) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        AddressRowView addressRowView = this.host;
        // The aligner comes in as the lambda receiver. The cast fails if any other type is passed.
        ConstraintAligner constraintAligner = (ConstraintAligner) receiver;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(constraintAligner, "$this$setConstraints");
                View titleView = addressRowView.titleLabel;
                int zero = ConstraintAligner.ZERO;
                constraintAligner.alignTop(titleView, 0.0f);
                constraintAligner.alignStart(titleView, 0.0f);
                constraintAligner.alignEnd(titleView, 0.0f);
                // The title's constraints are cleared and its bias is set only after its three
                // edges are aligned, so these two calls act on a title that is already placed.
                constraintAligner.clearConstraints(titleView.getId());
                constraintAligner.setBias(titleView.getId(), 0.0f);
                BaseView baseView2 = addressRowView.subtitleLabel;
                constraintAligner.alignStart(baseView2, 0.0f);
                // The subtitle's top is linked to the title's bottom, so the subtitle follows the
                // title's height instead of a fixed offset.
                constraintAligner.connectTopToBottom(baseView2, titleView, 1.0f);
                constraintAligner.alignEnd(baseView2, 0.0f);
                return unit;
            default:
                AddressRowView.setRowConstraints(addressRowView, constraintAligner);
                return unit;
        }
    }
}
