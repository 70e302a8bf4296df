package app.db;

import android.content.Context;
import android.view.View;

import app.ui3.GradientTextView;
import app.ui3.ThemedConstraintLayout;

/**
 * A row whose title is drawn by a GradientTextView. Its owner lays the title out in one packed
 * chain with a badge before it and an icon after it (LambdaDispatcher kind 1).
 */
public class DbRow extends ThemedConstraintLayout {
    /** The row's GradientTextView title. */
    public final View titleView;

    public DbRow(Context context) {
        super(context);
        GradientTextView title = new GradientTextView(context);
        title.setId(View.generateViewId());
        this.titleView = title;
        addView(title);
    }
}
