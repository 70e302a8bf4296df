/*
 * Maps an animation progress value onto a PopupHost. The interpolated value becomes the host's dim
 * alpha and goes to the host's sizeCallback when one is set; after that, any touchListener shadow
 * view is realigned to its anchor. caseIndex 0 runs in reverse and any other value runs forward.
 */
package app.popup.menu;

import android.view.animation.LinearInterpolator;

import app.ui3.RoundedShadowView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ProgressInterpolatorAction implements Function1 {

    public final int caseIndex;
    public final LinearInterpolator interpolator;
    public final PopupHost target;

    public ProgressInterpolatorAction(LinearInterpolator linearInterpolator, PopupHost popupHost, int caseIndex) {
        this.caseIndex = caseIndex;
        this.interpolator = linearInterpolator;
        this.target = popupHost;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a Float: another type throws ClassCastException, and null throws
        // NullPointerException when it is unboxed.
        Float progress = (Float) obj;
        switch (this.caseIndex) {
            case 0: {
                // Reverse direction: progress runs from 1 down to 0
                float floatValue = 1 - progress;
                // Example: progress 0.25 gives 0.75, so the dim and size fall as the animation
                // goes forward. A LinearInterpolator returns its input unchanged.
                float interpolation = this.interpolator.getInterpolation(floatValue);
                this.target.setDimAlpha(interpolation);
                Function1 sizeCallback = this.target.sizeCallback;
                if (sizeCallback != null) {
                    // The reverse case passes the interpolated value. The forward case below
                    // passes the raw progress, which is the same number because the interpolator
                    // is linear.
                    sizeCallback.invoke(Float.valueOf(interpolation));
                }
                RoundedShadowView roundedShadowView = this.target.touchListener;
                if (roundedShadowView != null) {
                    roundedShadowView.alignToAnchor();
                }
                return Unit.INSTANCE;
            }
            default: {
                float floatValue2 = progress;
                float interpolation2 = this.interpolator.getInterpolation(floatValue2);
                this.target.setDimAlpha(interpolation2);
                Function1 sizeCallback2 = this.target.sizeCallback;
                if (sizeCallback2 != null) {
                    // Unlike case 0, this passes the original boxed progress rather than the
                    // interpolated value.
                    sizeCallback2.invoke(progress);
                }
                RoundedShadowView roundedShadowView2 = this.target.touchListener;
                if (roundedShadowView2 != null) {
                    roundedShadowView2.alignToAnchor();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
