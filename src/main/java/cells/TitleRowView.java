package cells;

import android.content.Context;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui3.ThemedConstraintLayout;
import app.ui4.TitledTextView;

import dialog.ConstraintSetApplier;

/** A row showing one titled text block at its top, 8dp in from the sides. */
public final class TitleRowView extends ThemedConstraintLayout {
    public final TitledTextView titleView;

    public TitleRowView(Context context, String title, String text) {
        super(context, new ViewGroup.LayoutParams(-1, -2));
        this.titleView = new TitledTextView(context, title, text);
        addView(this.titleView, new ConstraintLayout.LayoutParams(0, -2));
        setConstraints(new ConstraintSetApplier(18, this));
    }
}
