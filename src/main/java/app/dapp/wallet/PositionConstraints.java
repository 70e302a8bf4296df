/*
 * Sets bottom margins for DappFragment's recycler view, anchor view and label view from the larger
 * of two gaps. For gapStart 10, gapEnd 24 and topMargin 8, gap is 24. The recycler view's margin
 * is dpInt(90) + 8 + 24, and the anchor and label margins are 24 + dpInt(20).
 */
package app.dapp.wallet;

import androidx.recyclerview.widget.RecyclerView;

import app.core.DensityUtils;

import kotlin.Unit;

import android.view.View;
import app.ui3.ConstraintAligner;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class PositionConstraints implements Function1 {
    public final DappFragment screen;
    public final int topMargin;
    public final int gapStart;
    public final int gapEnd;
    @Override
    public final Object invoke(Object arg) {
        ConstraintAligner setConstraints = (ConstraintAligner) arg;
        Intrinsics.checkNotNullParameter(setConstraints, "$this$setConstraints");
        // Only the larger gap counts, so the two gaps never add up.
        int gap = Math.max(gapStart, gapEnd);
        int spacing = DensityUtils.dpInt(90) + topMargin;
        int horizontalMargin = DensityUtils.dpInt(20);
        DappFragment dappFragment = screen;
        RecyclerView recyclerView = dappFragment.recyclerView;
        setConstraints.alignBottomWithMargin(recyclerView, gap + spacing);
        View anchorView = dappFragment.anchorView;
        setConstraints.alignBottomWithMargin(anchorView, gap + horizontalMargin);
        View labelView = dappFragment.labelView;
        setConstraints.alignBottomWithMargin(labelView, gap + horizontalMargin);
        return Unit.INSTANCE;
    }

    public PositionConstraints(DappFragment screen, int topMargin, int gapStart, int gapEnd) {
        this.screen = screen;
        this.topMargin = topMargin;
        this.gapStart = gapStart;
        this.gapEnd = gapEnd;
    }
}
