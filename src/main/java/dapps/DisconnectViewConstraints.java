/*
 * Constraint callback for DisconnectAllAppsView that receives a ConstraintAligner as its argument
 * and reads the view's fields when called. Mode 0 lays out the icon and label inside the row
 * container, and any other mode places the title and that container in the cell.
 */
package dapps;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import widget.IconView;
import widgets.LabelView;

import app.ui3.BaseView;
import app.ui3.ConstraintAligner;
import app.ui3.ThemedConstraintLayout;

public final class DisconnectViewConstraints
implements Function1 {
    public final DisconnectAllAppsView view;
    public final int mode;

    public DisconnectViewConstraints(DisconnectAllAppsView view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final Object invoke(Object object) {
        ConstraintAligner aligner = (ConstraintAligner)object;
        switch (this.mode) {
            case 0: {
                // Throws on a null aligner before any view is touched.
                Intrinsics.checkNotNullParameter(aligner, "$this$setConstraints");
                DisconnectAllAppsView disconnectAllAppsView = this.view;
                // The icon keeps 16 above and below and sits 20 from the start; the label shares
                // the same 16 vertical margins, starts 24 after the icon's end and ends 24 before
                // the container's end.
                aligner.alignTopAndBottom(disconnectAllAppsView.icon, 16.0f);
                IconView icon = disconnectAllAppsView.icon;
                aligner.alignStart(icon, 20.0f);
                LabelView actionText = disconnectAllAppsView.actionText;
                aligner.alignTopAndBottom(actionText, 16.0f);
                aligner.connectStartToEnd(actionText, icon, 24.0f);
                aligner.alignEnd(actionText, 24.0f);
                break;
            }
            default: {
                Intrinsics.checkNotNullParameter(aligner, "$this$setConstraints");
                DisconnectAllAppsView disconnectAllAppsView = this.view;
                BaseView title = disconnectAllAppsView.title;
                // The title spans the width with 20 on each side and sits 18 below the top.
                aligner.alignStartAndEnd(title, 20.0f);
                aligner.alignTop(title, 18.0f);
                ThemedConstraintLayout disconnectContainer = disconnectAllAppsView.disconnectContainer;
                // The container spans the full width with no side margin and starts 12 below the
                // title, so its ripple reaches the cell's edges.
                aligner.alignStartAndEnd(disconnectContainer, 0.0f);
                aligner.connectTopToBottom(disconnectContainer, title, 12.0f);
            }
        }
        return Unit.INSTANCE;
    }
}
