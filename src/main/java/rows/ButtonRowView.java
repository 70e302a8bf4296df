/*
 * Lays out a single caller-supplied button across the row. The constructor adds the button with a
 * width of 0 (match constraints) and a fixed height, then hands the row to a ConstraintSetApplier.
 * applyConstraints takes the row and an aligner and pins the button 20 from both sides and 16 from
 * the top and bottom.
 */
package rows;

import android.content.Context;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.core.DensityUtils;
import app.ui3.ConstraintAligner;
import app.ui3.ConstraintAnchorTarget;
import app.ui3.ThemedConstraintLayout;

import dialog.ConstraintSetApplier;

/** A row holding one full-width button, 20dp from the sides and 16dp from the top and bottom. */
public final class ButtonRowView extends ThemedConstraintLayout {
    public final ConstraintAnchorTarget button;

    public ButtonRowView(Context context, ConstraintAnchorTarget button) {
        super(context, new ViewGroup.LayoutParams(-1, -2));
        this.button = button;
        // A width of 0 lets the side constraints set the button's width, and the height comes from
        // DensityUtils.dp(BUTTON_HEIGHT_DP).
        addView(button, new ConstraintLayout.LayoutParams(0, DensityUtils.dp(ConstraintAnchorTarget.BUTTON_HEIGHT_DP)));
        setConstraints(new ConstraintSetApplier(11, this));
    }

    /**
     * The 16 above and below plus the fixed button height give this wrap-content row its height.
     */
    public static void applyConstraints(ButtonRowView row, ConstraintAligner aligner) {
        aligner.toCenterX(row.button, 20.0f);
        aligner.toTop(row.button, 16.0f);
        aligner.toBottom(row.button, 16.0f);
    }
}
