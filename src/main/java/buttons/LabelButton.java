package buttons;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;

import app.drawable.TintableRippleDrawable;
import app.ui3.BaseView;

import theme.ColorRole;
import theme.ThemeColors;

/**
 * A text that works as a button: it shows a ripple when pressed. kind 1 is the plain one on a
 * transparent background. refresh() applies the theme's colours again.
 */
public final class LabelButton extends BaseView {
    public final int kind;
    private final TintableRippleDrawable ripple = new TintableRippleDrawable(new ColorDrawable(0), new ShapeDrawable(new RectShape()));

    public LabelButton(Context context, int kind) {
        super(context);
        this.kind = kind;
        setBackground(this.ripple);
        setClickable(true);
    }

    public final void refresh() {
        this.ripple.setRippleColor(ThemeColors.get(ColorRole.BackgroundRipple));
        applyTheme();
    }
}
