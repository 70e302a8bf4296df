/*
 * Supplies DappFragment's layout rules as a callback that receives a ConstraintAligner. Mode 0
 * arranges the bottom area: a blurred backdrop behind a row made of anchorView and labelView, a
 * top bar above that row, and contentLayout below the fragment's margin element. Every other mode
 * arranges the chart overlay, its four labels and the highlight overlay over contentLayout. The
 * callback only reads the fragment's view fields. In mode 0 the margin field must be non-null.
 */
package app.dapp.wallet;

import android.view.View;

import app.core.DensityUtils;
import app.core2.ActionConfig;
import app.core2.MathUtils;

import app.nav.Margin;

import app.ui3.BaseView;
import app.ui3.ChartOverlayView;
import app.ui3.ConstraintAligner;
import app.ui3.ThemedConstraintLayout;

import app.ui4.BlurBackgroundView;
import app.ui4.HighlightOverlay;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class ButtonConstraints implements Function1 {
    public final int mode;
    public final DappFragment screen;
    @Override
    public final Object invoke(Object arg) {
        int mode = this.mode;
        Unit result = Unit.INSTANCE;
        switch (mode) {
            case 0: {
                ConstraintAligner setConstraints = (ConstraintAligner) arg;
                Intrinsics.checkNotNullParameter(setConstraints, "$this$setConstraints");
                DappFragment dappFragment = screen;
                BlurBackgroundView blurBackgroundView = dappFragment.blurBackground;
                View anchorView = dappFragment.anchorView;
                // The backdrop's top starts 12 plus ActionConfig.spacingA above the anchor's top,
                // and its bottom reaches the layout's bottom. With spacingA 4 the offset is -16,
                // so it extends behind the whole row.
                setConstraints.connectTopToTop(blurBackgroundView, anchorView, -12 - ActionConfig.spacingA);
                setConstraints.alignBottom(blurBackgroundView, 0.0f);
                View constraintLayout = setConstraints.constraintLayout;
                // connectSides takes an int margin, so 20 dp is converted and rounded to whole
                // pixels first; the other helpers here are given plain floats.
                setConstraints.connectSides(anchorView.getId(), 1, constraintLayout.getId(),
                        1, MathUtils.roundToInt(DensityUtils.dpFloat(20.0f)));
                View textView = dappFragment.labelView;
                setConstraints.connectSides(textView.getId(), 2, constraintLayout.getId(),
                        2, MathUtils.roundToInt(DensityUtils.dpFloat(20.0f)));
                // The label is linked to the anchor by 6 and the anchor back to the label by 6 dp,
                // so the two are tied in both directions while each outer edge keeps 20 dp from
                // the layout's sides.
                setConstraints.connectLeftToRight(textView, anchorView, 6.0f);
                setConstraints.connectSides(anchorView.getId(), 2, textView.getId(),
                        1, MathUtils.roundToInt(DensityUtils.dpFloat(6.0f)));
                BaseView baseView = dappFragment.topBar;
                setConstraints.alignStartAndEnd(baseView, 20.0f);
                // The top bar spans the width with 20 on each side and its bottom sits 12 above
                // the anchor.
                setConstraints.connectBottomToTop(baseView, anchorView, 12.0f);
                ThemedConstraintLayout themedConstraintLayout = dappFragment.contentLayout;
                Margin margin = dappFragment.margin;
                // Throws NullPointerException when margin is null, before any contentLayout rule
                // is applied.
                Intrinsics.checkNotNull(margin);
                setConstraints.connectTopToBottom(themedConstraintLayout, margin, 0.0f);
                setConstraints.alignStartAndEnd(themedConstraintLayout, ActionConfig.spacingC);
                break;
            }
            default: {
                ConstraintAligner setConstraints = (ConstraintAligner) arg;
                Intrinsics.checkNotNullParameter(setConstraints, "$this$setConstraints");
                DappFragment dappFragment = screen;
                ChartOverlayView chartOverlayView = dappFragment.chartOverlay;
                // The chart overlay hugs the end and fills the full height; leftLabel and
                // rightLabel sit 16 from the start, one 14.5 from the top and the other 14.5 from
                // the bottom.
                setConstraints.alignEnd(chartOverlayView, 12.0f);
                setConstraints.alignTopAndBottom(chartOverlayView, 0.0f);
                ChartOverlayView leftLabel = dappFragment.leftLabel;
                setConstraints.alignStart(leftLabel, 16.0f);
                setConstraints.alignTop(leftLabel, 14.5f);
                ChartOverlayView rightLabel = dappFragment.rightLabel;
                setConstraints.alignStart(rightLabel, 16.0f);
                setConstraints.alignBottom(rightLabel, 14.5f);
                ChartOverlayView topLeftLabel = dappFragment.topLeftLabel;
                setConstraints.alignTop(topLeftLabel, 14.5f);
                // The top-left and bottom-right labels end 12 before the chart overlay's start, so
                // they never overlap it.
                setConstraints.alignEndToStart(topLeftLabel, chartOverlayView, 12.0f);
                ChartOverlayView bottomRightLabel = dappFragment.bottomRightLabel;
                setConstraints.alignBottom(bottomRightLabel, 14.5f);
                setConstraints.alignEndToStart(bottomRightLabel, chartOverlayView, 12.0f);
                HighlightOverlay highlightOverlay = dappFragment.highlightOverlay;
                ThemedConstraintLayout contentLayout = dappFragment.contentLayout;
                // These four edge links make the highlight overlay exactly cover contentLayout.
                setConstraints.connectTopToTop(highlightOverlay, contentLayout, 0.0f);
                setConstraints.connectBottomToBottom(highlightOverlay, contentLayout, 0.0f);
                setConstraints.connectStartToStart(highlightOverlay, contentLayout, 0.0f);
                setConstraints.connectEndToEnd(highlightOverlay, contentLayout, 0.0f);
                break;
            }
        }
        return result;
    }

    public ButtonConstraints(DappFragment fragment, int mode) {
        this.mode = mode;
        this.screen = fragment;
    }
}
