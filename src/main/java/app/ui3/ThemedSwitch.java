/*
 * Styles a SwitchCompat from the current ThemeColors. applyTheme builds new oval thumbs per
 * checked state and tints the existing track; the constructor runs it once, then sets themed,
 * which isThemeChanged reports.
 */
package app.ui3;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

import app.core.DensityUtils;
import androidx.appcompat.widget.SwitchCompat;
import theme.ColorRole;
import theme.ThemeColors;

public final class ThemedSwitch extends SwitchCompat implements ThemeAware {
    public final boolean themed;

    @Override
    public boolean isThemeChanged() {
        return themed;
    }

    public ThemedSwitch(Context context) {
        super(context);
        setId(View.generateViewId());

        // Runs before themed is assigned, so isThemeChanged returns false during this first call.
        applyTheme();
        themed = true;
    }

    @Override
    public void applyTheme() {
        // --- Thumb drawable (checked/unchecked states) ---
        GradientDrawable checkedThumb = new GradientDrawable();
        checkedThumb.setShape(GradientDrawable.OVAL);
        checkedThumb.setSize(DensityUtils.dpInt(20), DensityUtils.dpInt(20));
        // Both thumbs share the Background fill; only the stroke color separates checked (Tint)
        // from unchecked (SecondaryText).
        checkedThumb.setColor(ThemeColors.get(ColorRole.Background));
        checkedThumb.setStroke(DensityUtils.dpInt(2), ThemeColors.get(ColorRole.Tint));

        GradientDrawable uncheckedThumb = new GradientDrawable();
        uncheckedThumb.setShape(GradientDrawable.OVAL);
        uncheckedThumb.setSize(DensityUtils.dpInt(20), DensityUtils.dpInt(20));
        uncheckedThumb.setColor(ThemeColors.get(ColorRole.Background));
        uncheckedThumb.setStroke(DensityUtils.dpInt(2), ThemeColors.get(ColorRole.SecondaryText));

        // --- StateListDrawable for thumb ---
        StateListDrawable thumb = new StateListDrawable();
        thumb.addState(new int[]{android.R.attr.state_checked}, checkedThumb);
        // The empty state set matches any state, so it must follow the checked entry, since the
        // first match wins.
        thumb.addState(new int[]{}, uncheckedThumb);
        setThumbDrawable(thumb);

        // --- Tint the existing track per checked state ---
        Drawable track = getTrackDrawable();
        // Same ordering rule: checked uses Tint, every other state falls through to SecondaryText.
        track.setTintList(new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_checked},
                        new int[]{}
                },
                new int[]{
                        ThemeColors.get(ColorRole.Tint),
                        ThemeColors.get(ColorRole.SecondaryText)
                }
        ));

        // Re-evaluates state so the new thumb and track tint reflect the current checked state
        // immediately.
        refreshDrawableState();
    }
}
