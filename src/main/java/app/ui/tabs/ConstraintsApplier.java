/*
 * Applies layout constraints, plus one selection update, for the receive-token page, with kind
 * choosing the job. Most kinds receive a ConstraintAligner as the receiver of a setConstraints
 * block and pin the page's panels, link row, scroll view or pager stack. Kind 1 instead receives
 * an Integer index and rebinds the token label. The default kind positions the views that
 * LayoutFactory's default kind adds, and it branches on hasAccount the same way, so its
 * constraints target the panel that was actually added.
 */
package app.ui.tabs;

import android.view.View;

import app.core.DensityUtils;
import app.core2.ActionConfig;
import app.ui3.BaseView;
import app.ui3.ChartOverlayView;
import app.ui3.ConstraintAligner;
import app.ui3.ConstraintEntry;
import app.ui3.ThemedConstraintLayout;

import runtime.LazyHolder;
import kotlin.Unit;

import collections.ListUtils2;

import functions.ActionCallback;

import kotlin.jvm.internal.Intrinsics;

import widget.IconView;

import java.util.Iterator;

public final class ConstraintsApplier implements ActionCallback {
    public final int kind;
    public final ReceiveTokenPage fragment;

    public ConstraintsApplier(ReceiveTokenPage receiveTokenPage, int i) {
        this.kind = i;
        this.fragment = receiveTokenPage;
    }

    @Override
    public final Object invoke(Object obj) {
        ReceiveTokenPage receiveTokenPage = this.fragment;
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                // Offsets are pixel sums: the margin converted by DensityUtils.dp plus the page's
                // top or bottom inset, which is why the Px variants are used.
                ConstraintAligner constrainWidth = (ConstraintAligner) obj;
                Intrinsics.checkNotNullParameter(constrainWidth, "$this$setConstraints");
                constrainWidth.toTopPx(receiveTokenPage.getAccountPanel(), DensityUtils.dp(ActionConfig.margin) + receiveTokenPage.getTopInset());
                constrainWidth.toBottomPx(receiveTokenPage.getAccountPanel(), DensityUtils.dp(ActionConfig.margin) + receiveTokenPage.getBottomInset());
                return unit;
            case 1:
                // Here the argument is an Integer page index rather than an aligner; a non-Integer
                // argument would fail the cast.
                Integer selB = (Integer) obj;
                receiveTokenPage.bindTokenLabel(selB.intValue());
                return unit;
            case 2:
                ConstraintAligner constraintAligner = (ConstraintAligner) obj;
                Intrinsics.checkNotNullParameter(constraintAligner, "$this$setConstraints");
                // Pins the bottom panel to its container's top and bottom with zero offsets and
                // centres it horizontally.
                constraintAligner.toTop(receiveTokenPage.getBottomPanel(), 0.0f);
                constraintAligner.toCenterX(receiveTokenPage.getBottomPanel(), 0.0f);
                constraintAligner.toBottom(receiveTokenPage.getBottomPanel(), 0.0f);
                return unit;
            case 3:
                ConstraintAligner constraintAligner2 = (ConstraintAligner) obj;
                Intrinsics.checkNotNullParameter(constraintAligner2, "$this$setConstraints");
                // Icon and arrow sit 12 from the row's start and end, all three centred
                // vertically. The label, given width 0 by LayoutFactory, is stretched between them
                // with 8 on each side.
                constraintAligner2.toStart((IconView) receiveTokenPage.getLinkIcon(), 12.0f);
                constraintAligner2.toCenterY((IconView) receiveTokenPage.getLinkIcon(), 0.0f);
                constraintAligner2.startToEnd((BaseView) receiveTokenPage.getLinkLabel(), (IconView) receiveTokenPage.getLinkIcon(), 8.0f);
                constraintAligner2.endToStart((BaseView) receiveTokenPage.getLinkLabel(), (IconView) receiveTokenPage.getArrowIcon(), 8.0f);
                constraintAligner2.toCenterY((BaseView) receiveTokenPage.getLinkLabel(), 0.0f);
                constraintAligner2.toEnd((IconView) receiveTokenPage.getArrowIcon(), 12.0f);
                constraintAligner2.toCenterY((IconView) receiveTokenPage.getArrowIcon(), 0.0f);
                return unit;
            case 4:
                ConstraintAligner constrainWidth2 = (ConstraintAligner) obj;
                Intrinsics.checkNotNullParameter(constrainWidth2, "$this$setConstraints");
                // Same offsets as kind 0, applied to the lower panel, which is the panel added
                // instead of the account panel when hasAccount is false.
                constrainWidth2.toTopPx(receiveTokenPage.getLowerPanel(), DensityUtils.dp(ActionConfig.margin) + receiveTokenPage.getTopInset());
                constrainWidth2.toBottomPx(receiveTokenPage.getLowerPanel(), DensityUtils.dp(ActionConfig.margin) + receiveTokenPage.getBottomInset());
                return unit;
            case 5:
                ConstraintAligner constraintAligner3 = (ConstraintAligner) obj;
                Intrinsics.checkNotNullParameter(constraintAligner3, "$this$setConstraints");
                ConstraintAligner.allEdges(constraintAligner3, receiveTokenPage.getScrollView());
                return unit;
            default:
                ConstraintAligner constraintAligner4 = (ConstraintAligner) obj;
                Intrinsics.checkNotNullParameter(constraintAligner4, "$this$setConstraints");
                constraintAligner4.toTop(receiveTokenPage.getPager(), 0.0f);
                constraintAligner4.toCenterX(receiveTokenPage.getPager(), 0.0f);
                // Each token view is pinned to the pager's top, start and end, so they all overlap
                // the pager's top edge and take its width. The loop exits only once the iterator
                // is exhausted.
                Iterator it = receiveTokenPage.tokenViews.iterator();
                while (true) {
                    boolean z = it.hasNext();
                    ThemedConstraintLayout themedConstraintLayout = receiveTokenPage.backgroundView;
                    if (!z) {
                        // The background starts below the last token view and ends with the pager
                        constraintAligner4.topToBottom(themedConstraintLayout, (View) ListUtils2.last(receiveTokenPage.tokenViews), 0.0f);
                        constraintAligner4.bottomToBottom(themedConstraintLayout, receiveTokenPage.getPager(), 0.0f);
                        constraintAligner4.toCenterX(themedConstraintLayout, 0.0f);
                        LazyHolder lazyHolder = receiveTokenPage.gapHolder;
                        // The gap view sits directly under the pager and separates it from
                        // whichever panel follows.
                        constraintAligner4.topToBottom((ChartOverlayView) lazyHolder.getValue(), receiveTokenPage.getPager(), 0.0f);
                        // Mirrors the hasAccount branch in LayoutFactory, which adds only one of
                        // the two panels. Either panel runs from the gap to the bottom and is
                        // centred with the margin.
                        if (receiveTokenPage.hasAccount) {
                            constraintAligner4.topToBottom(receiveTokenPage.getAccountPanel(), (ChartOverlayView) lazyHolder.getValue(), 0.0f);
                            constraintAligner4.toBottom(receiveTokenPage.getAccountPanel(), 0.0f);
                            constraintAligner4.toCenterX(receiveTokenPage.getAccountPanel(), ActionConfig.margin);
                            return unit;
                        }
                        constraintAligner4.topToBottom(receiveTokenPage.getLowerPanel(), (ChartOverlayView) lazyHolder.getValue(), 0.0f);
                        constraintAligner4.toBottom(receiveTokenPage.getLowerPanel(), 0.0f);
                        constraintAligner4.toCenterX(receiveTokenPage.getLowerPanel(), ActionConfig.margin);
                        return unit;
                    }
                    View iter = (View) it.next();
                    constraintAligner4.connectTopToTop(iter, receiveTokenPage.getPager(), 0.0f);
                    constraintAligner4.startToStart(iter, receiveTokenPage.getPager(), 0.0f);
                    constraintAligner4.endToEnd(iter, receiveTokenPage.getPager(), 0.0f);
                }
        }
    }
}
