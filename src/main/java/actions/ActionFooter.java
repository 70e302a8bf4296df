package actions;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import app.ui3.ConstraintAligner;
import app.ui3.ThemedConstraintLayout;

/** A footer holding a horizontal row of action buttons, centred at the layout's bottom. */
public final class ActionFooter extends ThemedConstraintLayout {
    public final LinearLayout row;

    public ActionFooter(Context context) {
        super(context);
        this.row = new LinearLayout(context);
        this.row.setId(View.generateViewId());
        this.row.setOrientation(LinearLayout.HORIZONTAL);
        addView(this.row);
    }

    /** The row fills the width and sits at the top and bottom edges. */
    public static void applyConstraints(ActionFooter view, ConstraintAligner constraints) {
        constraints.toTop(view.row, 0.0f);
        constraints.toCenterX(view.row, 0.0f);
        constraints.toBottom(view.row, 0.0f);
    }
}
