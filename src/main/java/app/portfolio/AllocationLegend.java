/*
 * Builds a themed constraint layout around one slice bar, which is sized and placed only by the
 * constraints applied last.
 */
package app.portfolio;

import android.content.Context;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.wallet.ConfigLambda;
import app.ui3.ThemedConstraintLayout;

/** The allocation bar on its own, filling the legend (ConfigLambda kind 5). */
public final class AllocationLegend extends ThemedConstraintLayout {
    public final SliceBarView sliceBar;

    public AllocationLegend(Context context) {
        super(context);
        sliceBar = new SliceBarView(context);
        sliceBar.setId(View.generateViewId());
        // Size 0 is ConstraintLayout's match-constraint, so the bar's size comes from the
        // constraints set next.
        addView(sliceBar, new ConstraintLayout.LayoutParams(0, 0));
        setConstraints(new ConfigLambda(5, this));
    }
}
