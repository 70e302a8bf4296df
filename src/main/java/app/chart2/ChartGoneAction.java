/*
 * Hides one view of a ChartSection when run as an Action, chosen by kind: kinds 0 and 2 set the
 * cover view to GONE, kind 1 and every other value hide the skeleton placeholder, and the call
 * always returns Unit.
 */
package app.chart2;

import android.view.View;

import kotlin.Unit;
import functions.Action;

public final class ChartGoneAction implements Action {
    public final int kind;
    public final ChartSection binding;

    public ChartGoneAction(ChartSection binding, int kind) {
        this.kind = kind;
        this.binding = binding;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                binding.chartCoverView.setVisibility(View.GONE);
                break;
            case 1:
                binding.chartSkeletonPlaceholder.setVisibility(View.GONE);
                break;
            case 2:
                binding.chartCoverView.setVisibility(View.GONE);
                break;
            default:
                binding.chartSkeletonPlaceholder.setVisibility(View.GONE);
        }
        return Unit.INSTANCE;
    }
}
