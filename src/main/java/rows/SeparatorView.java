/*
 * Builds a full-width row holding one thin line and gives it the background and separator colours
 * from the theme. Unlike the other rows, it passes setConstraints a lambda that calls
 * applyConstraints directly, then returns Unit as the Kotlin function type requires. The line runs
 * from 16 after the start to the end, and the row's height comes from the line alone.
 */
package rows;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.core.DensityUtils;

import kotlin.Unit;

import app.ui3.ConstraintAligner;
import app.ui3.ThemeAware;
import app.ui3.ThemedConstraintLayout;

import theme.ColorRole;
import theme.ThemeColors;

/** A full-width row holding one hairline separator, inset 16dp from the start. */
public final class SeparatorView extends ThemedConstraintLayout implements ThemeAware {
    public final View line;

    public SeparatorView(Context context) {
        super(context, new ViewGroup.LayoutParams(-1, -2));
        this.line = new View(context);
        this.line.setId(View.generateViewId());
        // The line's height is half of dp(1), rounded down but never below 1. A dp(1) of 3 gives
        // 1, and a dp(1) of 1 gives 0, which max raises to 1, so the line never vanishes.
        addView(this.line, new ConstraintLayout.LayoutParams(0, Math.max(1, DensityUtils.dp(1) / 2)));
        setConstraints(aligner -> {
            applyConstraints(this, aligner);
            return Unit.INSTANCE;
        });
        applyTheme();
    }

    public static void applyConstraints(SeparatorView view, ConstraintAligner aligner) {
        aligner.toStart(view.line, 16.0f);
        aligner.toEnd(view.line, 0.0f);
        aligner.toTop(view.line, 0.0f);
        aligner.toBottom(view.line, 0.0f);
    }

    @Override
    public void applyTheme() {
        // The row's own background fills the 16 inset left of the line.
        setBackgroundColor(ThemeColors.get(ColorRole.Background));
        this.line.setBackgroundColor(ThemeColors.get(ColorRole.Separator));
    }
}
