package layout;

import androidx.constraintlayout.widget.ConstraintLayout;

/** ConstraintLayout layout params built from a width and a height (px, or -1/-2, or 0). */
public class ConstraintParams extends ConstraintLayout.LayoutParams {

    public ConstraintParams(int width, int height) {
        super(width, height);
    }
}
