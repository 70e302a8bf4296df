/*
 * Wraps one content view in a themed constraint layout, 16 in from each edge. applyConstraints
 * pins the content's start, end, top and bottom to the cell with that margin.
 */
package cells;

import android.content.Context;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.connect.send.ConstraintsDispatch;
import app.ui3.ConstraintAligner;
import app.ui3.ThemedConstraintLayout;

/** A cell that shows one content view with 16dp around it. */
public final class ConstrainedCell extends ThemedConstraintLayout {
    public final View content;

    public ConstrainedCell(Context context, View content) {
        super(context);
        this.content = content;
        // A width of 0 lets the start and end constraints set the width; -2 wraps the content's
        // height.
        addView(content, new ConstraintLayout.LayoutParams(0, -2));
        setConstraints(new ConstraintsDispatch(8, this));
    }

    public static void applyConstraints(ConstrainedCell cell, ConstraintAligner aligner) {
        aligner.toStart(cell.content, 16.0f);
        aligner.toEnd(cell.content, 16.0f);
        aligner.toTop(cell.content, 16.0f);
        aligner.toBottom(cell.content, 16.0f);
    }
}
