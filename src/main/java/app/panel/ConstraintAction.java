/*
 * Bundles several one-argument callbacks for a PriceChartHeader into one Function1, with the kind
 * value choosing which one runs. Each branch casts the argument to the type that branch expects,
 * forwards it to the host, and returns Unit. The branches that change state update the host first
 * and then ask it to redraw, so the redraw sees the new value.
 */
package app.panel;

import kotlin.Unit;

import app.ui3.ConstraintAligner;
import app.ui3.ThemedConstraintLayout;

import pricing.PricePoint;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class ConstraintAction implements Function1 {

    public final int kind;

    /**
     * Every branch reads or updates this header, so one instance serves a single header.
     */
    public final PriceChartHeader host;

    public ConstraintAction(PriceChartHeader attributeValue, int kind) {
        this.kind = kind;
        this.host = attributeValue;
    }

    @Override
    public final Object invoke(Object obj) {
        // The caller must pass an argument matching the kind: a ConstraintAligner for 0 and 1, a
        // PricePoint for 2, a Float for 3 and 4, and an Integer otherwise. A mismatch throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
                this.host.applyContentConstraints((ConstraintAligner) obj);
                break;
            case 1:
                ConstraintAligner constraintAligner = (ConstraintAligner) obj;
                Intrinsics.checkNotNullParameter(constraintAligner, "$this$setConstraints");
                // Pins the content layout's top with offset 0, its bottom with 12, and both
                // horizontal sides with 0 inside the aligner.
                ThemedConstraintLayout themedConstraintLayout = this.host.contentLayout;
                int zero = ConstraintAligner.ZERO;
                constraintAligner.alignTop(themedConstraintLayout, 0.0f);
                constraintAligner.alignBottom(themedConstraintLayout, 12);
                constraintAligner.alignStartAndEnd(themedConstraintLayout, 0.0f);
                break;
            case 2:
                this.host.setLatestQuote((PricePoint) obj);
                // The labels are refreshed after the quote is stored, so they show the new value.
                this.host.updatePriceLabels();
                break;
            case 3:
                this.host.setStartFraction((Float) obj);
                this.host.refreshChart();
                break;
            case 4:
                this.host.setEndFraction((Float) obj);
                this.host.refreshChart();
                break;
            default:
                // Any kind above 4 lands here.
                this.host.selectPeriod((Integer) obj);
                break;
        }
        return Unit.INSTANCE;
    }
}
