package app.ui3;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The constraint builder that ThemedConstraintLayout.setConstraints hands to its block; it is a
 * ConstraintAligner, under the name some blocks use.
 */
public final class ConstraintSetBuilder extends ConstraintAligner {

    public ConstraintSetBuilder(ConstraintLayout constraintView) {
        super(constraintView);
    }
}
