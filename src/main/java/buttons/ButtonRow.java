package buttons;

import android.content.Context;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.transfer.ConstraintSetter;
import app.ui3.ConstraintAligner;
import app.ui3.ThemedConstraintLayout;

import java.util.ArrayList;
import java.util.List;

/** Buttons side by side in one row, from start to end (ConstraintSetter kind 17). */
public final class ButtonRow extends ThemedConstraintLayout {
    public final List<View> buttons = new ArrayList<>();

    public ButtonRow(Context context, List<? extends View> buttons) {
        super(context);
        for (View button : buttons) {
            button.setId(View.generateViewId());
            addView(button, new ConstraintLayout.LayoutParams(-2, -2));
            this.buttons.add(button);
        }
        setConstraints(new ConstraintSetter(17, this));
    }

    /** Each button fills the row's height; the first starts at the start edge and each next one follows the one before it. */
    public static void applyConstraints(ButtonRow row, ConstraintAligner aligner) {
        View previous = null;
        for (View button : row.buttons) {
            aligner.alignTopAndBottom(button, 0.0f);
            if (previous == null) {
                aligner.alignStart(button, 0.0f);
            } else {
                aligner.connectStartToEnd(button, previous, 0.0f);
            }
            previous = button;
        }
    }
}
