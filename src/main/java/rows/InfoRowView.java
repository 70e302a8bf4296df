/*
 * Shows one title/value pair of a details list. The title wraps its text at the start, and the
 * value fills the rest of the line and is aligned to its end. applyRowConstraints takes the row
 * and an aligner. It chains the value after the title and lets only the value define the row's
 * height. applyTheme gives the title the secondary text colour and the value the primary one.
 */
package rows;

import android.content.Context;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui3.BaseView;
import app.ui3.ConstraintAligner;
import app.ui3.ThemeAware;
import app.ui3.ThemedConstraintLayout;

import dialog.ConstraintSetApplier;

import theme.ColorRole;
import theme.ThemeColors;

/** A row of a details list: the title at the start and its value at the end, on one line. */
public final class InfoRowView extends ThemedConstraintLayout implements ThemeAware {
    public final BaseView titleView;
    public final BaseView valueView;

    public InfoRowView(Context context, String title, String value) {
        super(context, new ViewGroup.LayoutParams(-1, -2));
        this.titleView = new BaseView(context);
        this.titleView.setTextStyle(16.0f, null);
        this.titleView.setText(title);
        this.valueView = new BaseView(context);
        this.valueView.setTextStyle(16.0f, null);
        this.valueView.setText(value);
        // With a width of 0, the value's box reaches the row's end margin, so aligning the text to
        // the view's end makes short values sit at the right edge.
        this.valueView.setTextAlignment(TEXT_ALIGNMENT_VIEW_END);
        addView(this.titleView, new ConstraintLayout.LayoutParams(-2, -2));
        addView(this.valueView, new ConstraintLayout.LayoutParams(0, -2));
        setConstraints(new ConstraintSetApplier(12, this));
        applyTheme();
    }

    /**
     * The value is constrained at the top and bottom with 14 each, but the title only at the top.
     * If the value wraps onto three lines, the row grows to fit it while the title stays on the
     * first line.
     */
    public static void applyRowConstraints(InfoRowView row, ConstraintAligner aligner) {
        aligner.toStart(row.titleView, 20.0f);
        aligner.toTop(row.titleView, 14.0f);
        // The value starts 12 after the title's end and stops 20 before the row's end, so a long
        // title leaves less room for the value.
        aligner.startToEnd(row.valueView, row.titleView, 12.0f);
        aligner.toEnd(row.valueView, 20.0f);
        aligner.toTop(row.valueView, 14.0f);
        aligner.toBottom(row.valueView, 14.0f);
    }

    @Override
    public void applyTheme() {
        this.titleView.setTextColor(ThemeColors.get(ColorRole.SecondaryText));
        this.valueView.setTextColor(ThemeColors.get(ColorRole.PrimaryText));
    }
}
