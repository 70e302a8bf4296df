package app.valtetec.ui;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.dynamicanimation.animation.SpringAnimation;

import app.core2.MathUtils;
import app.ui3.CellView;

/**
 * The row shown while the subwallets load: a progress indicator that grows in with a spring.
 * hasInset starts the growth from the action bar height instead of 0 (TaskRunner kind 28);
 * SpringUpdater kind 1 applies each step through applyValue.
 */
public final class ProgressView extends CellView {
    public final boolean hasInset;
    public final ProgressBar indicator;
    /** The running growth animation, kept so it can be reached later. */
    public SpringAnimation spring;

    public ProgressView(Context context, boolean hasInset) {
        super(context);
        this.hasInset = hasInset;
        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        progressBar.setId(View.generateViewId());
        this.indicator = progressBar;
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(-2, -2);
        params.startToStart = 0;
        params.endToEnd = 0;
        params.topToTop = 0;
        params.bottomToBottom = 0;
        addView(progressBar, params);
    }

    /** One spring step: the height follows the value and the indicator fades in up to range. */
    public static void applyValue(ProgressView view, float range, float value) {
        view.getLayoutParams().height = (int) value;
        view.indicator.setAlpha(MathUtils.clamp(range == 0.0f ? 1.0f : value / range, 0.0f, 1.0f));
        view.requestLayout();
    }
}
