/*
 * Builds a row of two text views, a label and a padded tag, places them with constraints and
 * colours them from the theme. The constructor sizes and styles both views, adds them, sets the
 * constraints, then calls applyTheme once so the row has its colours from the start. applyTheme
 * can run again later to recolour the texts and give the tag a fresh rounded background.
 */
package chat;

import android.content.Context;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.core.DensityUtils;
import app.ui3.BaseView;
import app.ui3.ConstraintAligner;
import app.ui3.ThemeAware;
import app.ui3.ThemedConstraintLayout;
import app.wallet.ui2.FontWeight;

import dialog.ConstraintSetApplier;

import theme.ColorRole;
import theme.ThemeColors;

/** A row with a label and a small rounded tag after it. */
public final class TagRowView extends ThemedConstraintLayout implements ThemeAware {
    public final BaseView labelView;
    public final BaseView tagView;

    public TagRowView(Context context, String label, String tag) {
        // The row takes its parent's full width and wraps its height (-1 is MATCH_PARENT, -2
        // WRAP_CONTENT).
        super(context, new ViewGroup.LayoutParams(-1, -2));
        this.labelView = new BaseView(context);
        this.labelView.setTextStyle(16.0f, null);
        this.labelView.setText(label);
        this.tagView = new BaseView(context);
        this.tagView.setTextStyle(12.0f, FontWeight.Medium);
        this.tagView.setText(tag);
        // The tag gets 6 dp of padding on the left and right and 2 dp above and below.
        int padding = DensityUtils.dp(6);
        this.tagView.setPadding(padding, DensityUtils.dp(2), padding, DensityUtils.dp(2));
        addView(this.labelView, new ConstraintLayout.LayoutParams(-2, -2));
        addView(this.tagView, new ConstraintLayout.LayoutParams(-2, -2));
        setConstraints(new ConstraintSetApplier(27, this));
        applyTheme();
    }

    /**
     * The label is pinned 20 from the start with 12 above and below it. The tag goes 8 after the
     * label's end and is aligned vertically to the label.
     */
    public static void applyConstraints(TagRowView row, ConstraintAligner aligner) {
        aligner.toStart(row.labelView, 20.0f);
        aligner.toTop(row.labelView, 12.0f);
        aligner.toBottom(row.labelView, 12.0f);
        aligner.startToEnd(row.tagView, row.labelView, 8.0f);
        ConstraintAligner.alignVerticalTo(aligner, row.tagView, row.labelView);
    }

    @Override
    public void applyTheme() {
        this.labelView.setTextColor(ThemeColors.get(ColorRole.PrimaryText));
        this.tagView.setTextColor(ThemeColors.get(ColorRole.Tint));
        // A new drawable is built on each call, so the tag's background takes the current
        // TintRipple colour with 6 dp corners.
        android.graphics.drawable.GradientDrawable background = new android.graphics.drawable.GradientDrawable();
        background.setColor(ThemeColors.get(ColorRole.TintRipple));
        background.setCornerRadius(DensityUtils.dp(6.0f));
        this.tagView.setBackground(background);
    }
}
