/*
 * Action that hides one view of a SimpleChartSection: kind 0 sets the cover view to GONE, any
 * other kind hides the skeleton placeholder, and it always returns Unit.
 */
package app.chart2;

import android.view.View;

import kotlin.Unit;
import functions.Action;

public final class ContentGoneAction implements Action {
    public final int kind;
    public final SimpleChartSection binding;

    public ContentGoneAction(SimpleChartSection binding, int kind) {
        this.kind = kind;
        this.binding = binding;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                binding.chartCoverView.setVisibility(View.GONE);
                break;
            default:
                binding.chartSkeletonPlaceholder.setVisibility(View.GONE);
        }
        return Unit.INSTANCE;
    }
}
