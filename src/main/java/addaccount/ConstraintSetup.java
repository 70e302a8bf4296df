/*
 * Lays out views of an AddAccountOptionsScreen by handing ConstraintAligner blocks to the screen.
 * Variant 0 pins the scroll content to all edges, variant 1 stacks the info cards and a bottom
 * spacer, and variant 2 stacks an optional header and three option cards. Any other variant only
 * resets the bottom margin of the view option. Lazy views are created on their first getValue
 * call, and both bottom-margin blocks add the window's bottom system-bar inset.
 */
package addaccount;

import app.ui.info.InfoCardView;

import app.core2.ActionConfig;

import app.ui4.SectionHeaderView;

import kotlin.Lazy;
import kotlin.Unit;

import app.nav.NavigationController;
import app.core.DensityUtils;

import app.ui3.ConstraintAligner;
import app.ui3.ConstraintEntry;
import app.ui3.ThemedConstraintLayout;

/**
 * Constraint blocks for the container screen, selected by {@link #variant}.
 */
public final class ConstraintSetup implements kotlin.jvm.functions.Function1 {
    /**
     * Values 0, 1 and 2 have their own blocks, and any other value takes the bottom-margin-only
     * block.
     */
    public final int variant;
    public final AddAccountOptionsScreen fragment;

    public ConstraintSetup(AddAccountOptionsScreen container, int row) {
        variant = row;
        fragment = container;
    }

    /**
     * The context must be the ConstraintAligner, or the cast throws ClassCastException. Every
     * branch returns Unit.INSTANCE.
     */
    @Override
    public final Object invoke(Object context) {
        int row = variant;
        // Stays 0 when the screen has no window or the window reports no system-bar insets, so the
        // margin is then just the fixed part.
        int bottomInset = 0;
        kotlin.Unit complete = Unit.INSTANCE;
        AddAccountOptionsScreen container = fragment;
        switch (row) {
            case 0:
                {
                    ConstraintAligner setConstraints = (ConstraintAligner) context;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(setConstraints, "$this$setConstraints");
                    // getValue on the lazy scrollView creates the view the first time it is read.
                    ConstraintAligner.alignAllEdges(setConstraints, (ConstraintEntry) container.scrollView.getValue());
                    return complete;
                }
            case 1:
                {
                    kotlin.Lazy ledgerCard = container.footerActionItem;
                    kotlin.Lazy bottomSpacer = container.spacerFactory;
                    ConstraintAligner setConstraints = (ConstraintAligner) context;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(setConstraints, "$this$setConstraints");
                    InfoCardView w_action = (InfoCardView) container.contentAction.getValue();
                    int defaultMargin = ConstraintAligner.ZERO;
                    // Starts the vertical chain: contentAction at the top, footerViewAction under
                    // it, then an optional ledger card, then the spacer.
                    setConstraints.alignTop(w_action, 0.0F);
                    setConstraints.alignStartAndEnd(w_action, ActionConfig.sideMargin);
                    InfoCardView w_over = (InfoCardView) container.footerViewAction.getValue();
                    setConstraints.connectTopToBottom(w_over, w_action, 0.0F);
                    setConstraints.alignStartAndEnd(w_over, ActionConfig.sideMargin);
                    // The ledger card sits between the overview and the spacer only when a ledger can be added
                    if (container.canAddLedger) {
                        setConstraints.connectTopToBottom((InfoCardView) ledgerCard.getValue(), w_over, 0.0F);
                        setConstraints.alignStartAndEnd((InfoCardView) ledgerCard.getValue(), ActionConfig.sideMargin);
                        // The spacer keeps a 2.0 gap below whichever card ends the chain. Being
                        // aligned to the bottom just below, it ties the chain to the parent's
                        // bottom edge.
                        setConstraints.connectTopToBottom((android.view.View) bottomSpacer.getValue(),
                                (InfoCardView) ledgerCard.getValue(), 2.0F);
                    } else {
                        setConstraints.connectTopToBottom((android.view.View) bottomSpacer.getValue(), w_over, 2.0F);
                    }
                    setConstraints.alignStartAndEnd((android.view.View) bottomSpacer.getValue(), 0.0F);
                    setConstraints.alignBottom((android.view.View) bottomSpacer.getValue(), 0.0F);
                    return complete;
                }
            case 2:
                {
                    kotlin.Lazy header = container.headerAction;
                    ConstraintAligner setConstraints = (ConstraintAligner) context;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(setConstraints, "$this$setConstraints");
                    // isAddWallet decides what sits at the top, 14.0 from the top edge. When true
                    // it is the header with secretOption 1.0 below it, and when false it is
                    // secretOption itself.
                    boolean bottom = container.isAddWallet;
                    InfoCardView tEnd = container.ledgerOption;
                    InfoCardView query = container.viewOption;
                    InfoCardView acquireProvider = container.secretOption;
                    if (bottom) {
                        setConstraints.alignTop((ThemedConstraintLayout) header.getValue(), 14.0F);
                        setConstraints.alignStartAndEnd((ThemedConstraintLayout) header.getValue(), 0.0F);
                        setConstraints.connectTopToBottom(acquireProvider, (ThemedConstraintLayout) header.getValue(), 1.0F);
                    } else {
                        setConstraints.alignTop(acquireProvider, 14.0F);
                    }

                    setConstraints.alignStartAndEnd(acquireProvider, ActionConfig.sideMargin);
                    // Fixed order below the top: secretOption, then ledgerOption, then viewOption
                    // 16.0 lower.
                    setConstraints.connectTopToBottom(tEnd, acquireProvider, 0.0F);
                    setConstraints.alignStartAndEnd(tEnd, ActionConfig.sideMargin);
                    setConstraints.connectTopToBottom(query, tEnd, 16.0F);
                    setConstraints.alignStartAndEnd(query, ActionConfig.sideMargin);
                    // The margin is 32 passed through DensityUtils.dpToPx, plus the bottom inset.
                    // For example, if dpToPx gives 64 and the inset is 48, the margin is 112.
                    int bUtcNow0 = DensityUtils.dpToPx(32);
                    NavigationController winContext1 = container.getWindow();
                    if (winContext1 != null) {
                        androidx.core.graphics.Insets systemBars1 = winContext1.getSystemBars();
                        if (systemBars1 != null) {
                            bottomInset = systemBars1.bottom;
                        }
                    }
                    setConstraints.alignBottomWithMargin(query, bUtcNow0 + bottomInset);
                    return complete;
                }
            default:
                {
                    ConstraintAligner setConstraints1 = (ConstraintAligner) context;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(setConstraints1, "$this$setConstraints");
                    // Repeats case 2's bottom-margin computation for viewOption alone, with no
                    // other constraints.
                    InfoCardView query2 = container.viewOption;
                    int bUtcNow1 = DensityUtils.dpToPx(32);
                    NavigationController winContext2 = container.getWindow();
                    if (winContext2 != null) {
                        androidx.core.graphics.Insets systemBars2 = winContext2.getSystemBars();
                        if (systemBars2 != null) {
                            bottomInset = systemBars2.bottom;
                        }
                    }
                    setConstraints1.alignBottomWithMargin(query2, bUtcNow1 + bottomInset);
                    return complete;
                }
        }
    }
}
