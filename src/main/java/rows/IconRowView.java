/*
 * Builds a fixed-height settings-style row with a 30×30 icon and a one-line title. The constructor
 * stores the start padding and the icon-to-title gap, creates and styles both children, and hands
 * the row to a ConstraintSetApplier for positioning. applyTheme sets the title's colour. It also
 * runs once at the end of construction, so the row shows the current theme before any theme change
 * reaches it.
 */
package rows;

import android.content.Context;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.core.DensityUtils;
import app.ui3.BaseView;
import app.ui3.ThemeAware;
import app.ui3.ThemedConstraintLayout;

import dialog.ConstraintSetApplier;

import theme.ColorRole;
import theme.ThemeColors;

import widget.IconView;

/** A 56dp row: an icon horizontalPadding from the start, then the title iconSpacing after it. */
public final class IconRowView extends ThemedConstraintLayout implements ThemeAware {
    public final IconView iconView;
    public final BaseView titleView;
    public final float horizontalPadding;
    public final float iconSpacing;

    public IconRowView(Context context, float horizontalPadding, float iconSpacing) {
        // The row height is fixed at dp(56) whatever the title holds, which is why the title is
        // kept to a single line.
        super(context, new ViewGroup.LayoutParams(-1, DensityUtils.dp(56)));
        this.horizontalPadding = horizontalPadding;
        this.iconSpacing = iconSpacing;
        this.iconView = new IconView(context);
        this.titleView = new BaseView(context);
        this.titleView.setTextStyle(16.0f, null);
        this.titleView.setSingleLine(true);
        addView(this.iconView, new ConstraintLayout.LayoutParams(DensityUtils.dp(30), DensityUtils.dp(30)));
        // A width of 0 (match constraints) lets the title take the room left after the icon, so
        // long text is cut at the row's end rather than widening it.
        addView(this.titleView, new ConstraintLayout.LayoutParams(0, -2));
        setConstraints(new ConstraintSetApplier(3, this));
        applyTheme();
    }

    public IconRowView(Context context) {
        // Both spacings default to 16.
        this(context, 16.0f, 16.0f);
    }

    @Override
    public void applyTheme() {
        this.titleView.setTextColor(ThemeColors.get(ColorRole.PrimaryText));
    }
}
