/*
 * A full-width row, 60dp high, with two single-line text views: a title at size 16 above a
 * subtitle at size 13, both coloured from the theme. The constructor builds and adds both views,
 * gives its constraints to a ConstraintSetApplier, then colours the text. bind sets only the text,
 * and applyRowConstraints holds the placement rules for the two views.
 */
package cells;

import android.content.Context;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.core.DensityUtils;
import app.ui3.BaseView;
import app.ui3.ConstraintAligner;
import app.ui3.ThemeAware;
import app.ui3.ThemedConstraintLayout;

import dialog.ConstraintSetApplier;

import theme.ColorRole;
import theme.ThemeColors;

/** A plain list row: a title over a subtitle, 20dp in from the sides. */
public final class ListRowView extends ThemedConstraintLayout implements ThemeAware {
    public final BaseView titleView;
    public final BaseView subtitleView;

    public ListRowView(Context context) {
        super(context, new ViewGroup.LayoutParams(-1, DensityUtils.dp(60)));
        this.titleView = new BaseView(context);
        this.titleView.setTextStyle(16.0f, null);
        this.titleView.setSingleLine(true);
        this.subtitleView = new BaseView(context);
        this.subtitleView.setTextStyle(13.0f, null);
        this.subtitleView.setSingleLine(true);
        // A width of 0 lets the horizontal constraints size each view, and -2 wraps each view's
        // height.
        addView(this.titleView, new ConstraintLayout.LayoutParams(0, -2));
        addView(this.subtitleView, new ConstraintLayout.LayoutParams(0, -2));
        setConstraints(new ConstraintSetApplier(22, this));
        // applyTheme reads ThemeColors when it runs, so the text colours stay as set here until it
        // runs again.
        applyTheme();
    }

    public final void bind(String title, String subtitle) {
        this.titleView.setText(title);
        this.subtitleView.setText(subtitle);
    }

    public static void applyRowConstraints(ListRowView row, ConstraintAligner aligner) {
        // Both views are centred horizontally with 20 on each side, which gives them the same
        // width.
        aligner.toCenterX(row.titleView, 20.0f);
        aligner.toTop(row.titleView, 10.0f);
        aligner.toCenterX(row.subtitleView, 20.0f);
        // The subtitle sits 2 below the title's bottom, and the title sits 10 from the row's top,
        // inside the 60dp height.
        aligner.topToBottom(row.subtitleView, row.titleView, 2.0f);
    }

    @Override
    public void applyTheme() {
        // Uses the primary text colour for the title and the secondary text colour for the
        // subtitle, so the title stands out.
        this.titleView.setTextColor(ThemeColors.get(ColorRole.PrimaryText));
        this.subtitleView.setTextColor(ThemeColors.get(ColorRole.SecondaryText));
    }
}
