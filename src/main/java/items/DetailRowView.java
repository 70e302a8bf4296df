/*
 * Builds a six-view detail row in its constructor: a background, an image and four single-line
 * texts. All of them are added before the constraints are set, then laid out by a
 * ConstraintsDispatch of kind 10 that is given this row. The views are public final fields, so
 * callers fill in the texts and the image directly.
 */
package items;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.connect.send.ConstraintsDispatch;
import app.ui3.BaseView;
import app.ui3.ThemedConstraintLayout;
import app.wallet.ui2.FontWeight;

import theme.ColorRole;

/**
 * A two-line detail row: title and value on the top line, their subtitles on the bottom line,
 * an image at the end, over a full-size background view.
 */
public final class DetailRowView extends ThemedConstraintLayout {
    public final View backgroundView;
    public final ImageView imageView;
    public final BaseView topStartText;
    public final BaseView bottomStartText;
    public final BaseView topEndText;
    public final BaseView bottomEndText;

    public DetailRowView(Context context) {
        super(context);
        backgroundView = new View(context);
        imageView = new ImageView(context);
        topStartText = text(context, 16.0f, ColorRole.PrimaryText);
        bottomStartText = text(context, 13.0f, ColorRole.SecondaryText);
        topEndText = text(context, 16.0f, ColorRole.PrimaryText);
        bottomEndText = text(context, 13.0f, ColorRole.SecondaryText);
        // Added first, the background draws beneath the other children. A size of 0 x 0 is
        // MATCH_CONSTRAINT, so its size comes from its constraints.
        addView(backgroundView, new ConstraintLayout.LayoutParams(0, 0));
        addView(imageView, new ConstraintLayout.LayoutParams(-2, -2));
        // Start texts take width 0 (MATCH_CONSTRAINT), while end texts wrap their content (-2).
        addView(topStartText, new ConstraintLayout.LayoutParams(0, -2));
        addView(bottomStartText, new ConstraintLayout.LayoutParams(0, -2));
        addView(topEndText, new ConstraintLayout.LayoutParams(-2, -2));
        addView(bottomEndText, new ConstraintLayout.LayoutParams(-2, -2));
        setConstraints(new ConstraintsDispatch(10, this));
    }

    private static BaseView text(Context context, float size, ColorRole color) {
        BaseView view = new BaseView(context);
        view.setFont(size, FontWeight.Regular);
        view.setTextColor(color);
        // Each text stays on one line, so the row keeps its two lines.
        view.setSingleLine();
        return view;
    }
}
