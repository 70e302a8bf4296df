/*
 * Progress callback that keeps a start value and an animated flag. Each progress float it receives
 * goes to the header's minimize-progress step for mode 0 and to its expand-progress step
 * otherwise.
 */
package app.browser.header;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FloatValueAction
implements Function1 {
    public final int mode;
    public final float startValue;
    public final boolean animated;
    public final MinimizableHeaderView headerView;

    public FloatValueAction(MinimizableHeaderView headerView, boolean animated, float startValue, int mode) {
        this.mode = mode;
        this.headerView = headerView;
        this.animated = animated;
        this.startValue = startValue;
    }

    /** Runs the callback for a progress given as a plain float (the tab bar's transitions). */
    public final void setFraction(float fraction) {
        // Boxes the float so it can go through invoke, which unboxes it again.
        invoke(Float.valueOf(fraction));
    }

    @Override
    public final Object invoke(Object object) {
        switch (this.mode) {
            default: {
                // The argument must be a non-null Float: the cast rejects any other type, and
                // unboxing null throws NullPointerException.
                MinimizableHeaderView.applyExpandProgress(this.headerView, this.animated, this.startValue, ((Float)object).floatValue());
                break;
            }
            case 0: {
                MinimizableHeaderView.applyMinimizeProgress(this.headerView, this.animated, this.startValue, ((Float)object).floatValue());
            }
        }
        return Unit.INSTANCE;
    }
}
