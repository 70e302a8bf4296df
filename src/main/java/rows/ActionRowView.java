package rows;

import android.content.Context;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;
import java.util.List;

import app.ui3.ThemedConstraintLayout;
import app.ui4.ActionItemView;

import dialog.ConstraintSetApplier;

/** A row of action buttons spread in a horizontal chain across the full width, in list order. */
public final class ActionRowView extends ThemedConstraintLayout {
    public final ArrayList items;

    public ActionRowView(Context context, List<ActionItemView> items) {
        super(context, new ViewGroup.LayoutParams(-1, -2));
        this.items = new ArrayList(items);
        for (ActionItemView item : items) {
            addView(item, new ConstraintLayout.LayoutParams(0, -2));
        }
        setConstraints(new ConstraintSetApplier(4, this));
    }
}
