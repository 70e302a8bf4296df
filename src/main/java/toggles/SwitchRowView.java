/*
 * Builds a settings row with a switch and hands every change of the switch to onToggle. The
 * constructor creates the child views, routes the switch's listener to handleCheckedChanged and
 * lays the children out through applyConstraints. applyTheme paints the background, title and
 * hairline from ThemeColors, and runs again when the theme changes. The checked state lives only
 * in the switch, which isChecked and setChecked read and write.
 */
package toggles;

import android.widget.CompoundButton;

import app.wallet.listeners.CheckedChangeDispatcher;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.core.DensityUtils;

import kotlin.Unit;

import app.ui3.BaseView;
import app.ui3.ConstraintAligner;
import app.ui3.ThemeAware;
import app.ui3.ThemedConstraintLayout;

import kotlin.jvm.functions.Function1;

import theme.ColorRole;
import theme.ThemeColors;

/**
 * A 56dp settings row: an optional icon, a title and a switch. Flipping the switch (or tapping the
 * row) passes the new state to onToggle. With showSeparator a hairline runs along the top edge;
 * with roundedBottom the row's bottom corners are rounded.
 */
public class SwitchRowView extends ThemedConstraintLayout implements ThemeAware {
    public final String title;
    public final boolean showSeparator;
    public final boolean roundedBottom;
    public final Integer icon;
    public final Function1 onToggle;
    public final BaseView titleLabel;
    public final SwitchCompat toggle;
    public final ImageView iconView;
    public final View separator;

    public SwitchRowView(Context context, String title, boolean checked, boolean showSeparator, boolean roundedBottom, Integer icon, Function1 onToggle) {
        super(context, new ViewGroup.LayoutParams(-1, DensityUtils.dp(56)));
        this.title = title;
        this.showSeparator = showSeparator;
        this.roundedBottom = roundedBottom;
        this.icon = icon;
        this.onToggle = onToggle;
        this.titleLabel = new BaseView(context);
        this.titleLabel.setTextStyle(16.0f, null);
        this.titleLabel.setText(title);
        this.titleLabel.setSingleLine(true);
        this.toggle = new SwitchCompat(context);
        this.toggle.setId(View.generateViewId());
        this.toggle.setChecked(checked);
        if (icon != null) {
            this.iconView = new ImageView(context);
            this.iconView.setId(View.generateViewId());
            this.iconView.setImageResource(icon.intValue());
            addView(this.iconView, new ConstraintLayout.LayoutParams(DensityUtils.dp(30), DensityUtils.dp(30)));
        } else {
            this.iconView = null;
        }
        this.separator = new View(context);
        this.separator.setId(View.generateViewId());
        // The separator is always created so applyConstraints and applyTheme can use it;
        // showSeparator only sets its visibility, once.
        this.separator.setVisibility(showSeparator ? View.VISIBLE : View.GONE);
        // Width 0 lets the constraints stretch the title between its start anchor and the switch.
        addView(this.titleLabel, new ConstraintLayout.LayoutParams(0, -2));
        addView(this.toggle, new ConstraintLayout.LayoutParams(-2, -2));
        // Half a dp, but never below one pixel: a dp(1) of 1 gives 0, which max raises to 1; a
        // dp(1) of 3 gives 1.
        addView(this.separator, new ConstraintLayout.LayoutParams(0, Math.max(1, DensityUtils.dp(1) / 2)));
        this.toggle.setOnCheckedChangeListener(new CheckedChangeDispatcher(1, this));
        // A tap anywhere on the row flips the switch, which then reports through the same listener
        // as a direct flip.
        setOnClickListener(v -> this.toggle.toggle());
        setConstraints(aligner -> {
            applyConstraints(this, aligner);
            return Unit.INSTANCE;
        });
        applyTheme();
    }

    public static void applyConstraints(SwitchRowView view, ConstraintAligner aligner) {
        View start = view.iconView;
        // With an icon the title starts 16 after it; without one the title sits 20 from the start.
        if (start != null) {
            aligner.toStart(start, 16.0f);
            aligner.toCenterY(start, 0.0f);
            aligner.startToEnd(view.titleLabel, start, 16.0f);
        } else {
            aligner.toStart(view.titleLabel, 20.0f);
        }
        // The title ends 8 before the switch, which is 16 from the end; all three are centred
        // vertically.
        aligner.endToStart(view.titleLabel, view.toggle, 8.0f);
        aligner.toCenterY(view.titleLabel, 0.0f);
        aligner.toEnd(view.toggle, 16.0f);
        aligner.toCenterY(view.toggle, 0.0f);
        // With an icon the hairline starts where the title does (16 past the icon) and runs to the
        // row's end along the top edge.
        aligner.startToEnd(view.separator, start != null ? start : view.titleLabel, start != null ? 16.0f : 0.0f);
        aligner.toEnd(view.separator, 0.0f);
        aligner.toTop(view.separator, 0.0f);
    }

    /** The toggle's listener (CheckedChangeDispatcher kind 1): hands the new state to onToggle. */
    public static void handleCheckedChanged(SwitchRowView row, CompoundButton button, boolean checked) {
        if (row.onToggle != null) {
            row.onToggle.invoke(Boolean.valueOf(checked));
        }
    }

    public final boolean isChecked() {
        return this.toggle.isChecked();
    }

    /**
     * SwitchCompat notifies its listener when the state changes, so this call also reaches
     * onToggle.
     */
    public final void setChecked(boolean checked) {
        this.toggle.setChecked(checked);
    }

    @Override
    public void applyTheme() {
        // The drawable is rebuilt on each call so the fill follows the current theme.
        float radius = this.roundedBottom ? DensityUtils.dp(16.0f) : 0.0f;
        android.graphics.drawable.GradientDrawable background = new android.graphics.drawable.GradientDrawable();
        background.setColor(ThemeColors.get(ColorRole.Background));
        // Radii go in x,y pairs for top-left, top-right, bottom-right and bottom-left, so only the
        // bottom two corners are rounded, by 16dp when roundedBottom is set.
        background.setCornerRadii(new float[]{0.0f, 0.0f, 0.0f, 0.0f, radius, radius, radius, radius});
        setBackground(background);
        this.titleLabel.setTextColor(ThemeColors.get(ColorRole.PrimaryText));
        this.separator.setBackgroundColor(ThemeColors.get(ColorRole.Separator));
    }
}
