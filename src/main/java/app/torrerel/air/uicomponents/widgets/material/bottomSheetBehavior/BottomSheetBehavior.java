package app.torrerel.air.uicomponents.widgets.material.bottomSheetBehavior;

import android.view.View;

import androidx.dynamicanimation.animation.SpringAnimation;

import com.google.android.material.bottomsheet.BottomSheetBehaviorInternals;

/**
 * The app's bottom-sheet behavior: Material's, plus a spring that settles the sheet. While the spring
 * runs it is held in U; when it ends, its listener clears U and, unless it was cancelled, records the
 * state the sheet settled in through G.
 */
public class BottomSheetBehavior<V extends View> extends com.google.android.material.bottomsheet.BottomSheetBehavior<V> {

    /** The running settle spring, or null when the sheet is not settling. */
    public SpringAnimation U;

    public BottomSheetBehavior() {
        super();
    }

    /** Records the state the sheet has settled in (no new settle is started). */
    public final void G(int state) {
        BottomSheetBehaviorInternals.setStateInternal(this, state);
    }
}
