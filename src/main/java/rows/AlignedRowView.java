/*
 * Wraps one view in a full-width, wrap-height constraint row and leaves the constraints to
 * ConstraintSetApplier kind 9.
 */
package rows;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui3.ThemedConstraintLayout;

import dialog.ConstraintSetApplier;

/** A row that holds one content view aligned to it on every edge. */
public final class AlignedRowView extends ThemedConstraintLayout {
    public final View contentView;

    public AlignedRowView(Context context, View contentView) {
        super(context, new ViewGroup.LayoutParams(-1, -2));
        this.contentView = contentView;
        // A ConstraintSet refers to children by id, so a view without one gets a generated id
        // before it is added.
        if (contentView.getId() == View.NO_ID) {
            contentView.setId(View.generateViewId());
        }
        // Width 0 lets the constraints set the width.
        addView(contentView, new ConstraintLayout.LayoutParams(0, -2));
        setConstraints(new ConstraintSetApplier(9, this));
    }
}
