/*
 * Builds one list row of a 40dp icon, a title and a subtitle: the constructor creates and styles
 * the three views and adds them, and applyConstraints places the icon at the start, centred
 * vertically, with the title and subtitle stacked to its end.
 */
package list;

import android.content.Context;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.connect.send.ConstraintsDispatch;
import app.core.DensityUtils;
import app.ui3.BaseView;
import app.ui3.ConstraintAligner;
import app.ui3.ThemedConstraintLayout;
import app.wallet.ui2.FontWeight;

import theme.ColorRole;

/** A list row: an icon at the start, then the title over the subtitle. */
public final class ListItemView extends ThemedConstraintLayout {
    public final ImageView iconView;
    public final BaseView titleView;
    public final BaseView subtitleView;

    public ListItemView(Context context) {
        super(context);
        iconView = new ImageView(context);
        titleView = new BaseView(context);
        titleView.setFont(16.0f, FontWeight.Medium);
        titleView.setTextColor(ColorRole.PrimaryText);
        subtitleView = new BaseView(context);
        subtitleView.setFont(13.0f, FontWeight.Regular);
        subtitleView.setTextColor(ColorRole.SecondaryText);
        // The icon keeps a fixed 40dp square; the constraints only position it.
        addView(iconView, new ConstraintLayout.LayoutParams(DensityUtils.dp(40), DensityUtils.dp(40)));
        // Width 0 lets the start and end constraints set the width, so the text stays between the
        // icon and the end margin; -2 wraps the height.
        addView(titleView, new ConstraintLayout.LayoutParams(0, -2));
        addView(subtitleView, new ConstraintLayout.LayoutParams(0, -2));
        setConstraints(new ConstraintsDispatch(2, this));
    }

    public static void applyConstraints(ListItemView view, ConstraintAligner aligner) {
        aligner.toStart(view.iconView, 16.0f);
        aligner.toCenterY(view.iconView, 0.0f);
        aligner.startToEnd(view.titleView, view.iconView, 12.0f);
        aligner.toEnd(view.titleView, 16.0f);
        aligner.toTop(view.titleView, 10.0f);
        aligner.startToEnd(view.subtitleView, view.iconView, 12.0f);
        aligner.toEnd(view.subtitleView, 16.0f);
        // The subtitle sits 2 under the title and its bottom closes the row, so the row's height
        // is 10 + title + 2 + subtitle + 10.
        aligner.topToBottom(view.subtitleView, view.titleView, 2.0f);
        aligner.toBottom(view.subtitleView, 10.0f);
    }
}
