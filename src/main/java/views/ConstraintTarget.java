package views;

import android.content.Context;

import androidx.constraintlayout.widget.ConstraintLayout;

/** The constraint layout a screen lays its views out in, and that gestures on it are measured against. */
public class ConstraintTarget extends ConstraintLayout {
    public ConstraintTarget(Context context) {
        super(context);
    }
}
