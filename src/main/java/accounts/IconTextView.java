/*
 * A fixed-height, full-width cell that shows an icon next to a text label over a rounded ripple
 * background. The constructor builds both children, adds them and installs ConstraintsApplier tag
 * 0 to place them. applyTheme recolours the icon, label and ripple from the current theme, picking
 * the filled or plain icon by the tinted flag. It does nothing until iconState has been set.
 */
package accounts;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import app.core.DensityUtils;
import app.drawable.TintableRippleDrawable;
import app.wallet.ui2.FontWeight;
import shapes.ShapeFactory;
import theme.ColorResolver;
import theme.ColorRole;
import theme.ThemeColors;
import app.ui3.BaseView;
import app.ui3.CellView;
import app.ui3.ThemeAware;

import java.util.List;

public final class IconTextView extends CellView implements ThemeAware {
    public final ImageView iconView;
    public final BaseView labelView;
    public final TintableRippleDrawable rippleBackground;
    public boolean tinted;
    public TabDef iconState;

    public IconTextView(Context context2) {
        // Width -1 is MATCH_PARENT, and the height is 50 units via DensityUtils.toPx; the layout
        // in ConstraintsApplier case 0 is sized for this.
        super(context2, new androidx.constraintlayout.widget.ConstraintLayout.LayoutParams(-1, DensityUtils.toPx(50)), 0);
        ImageView imageView = new ImageView(context2);
        imageView.setId(View.generateViewId());
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        this.iconView = imageView;
        BaseView baseView = new BaseView(context2);
        baseView.setId(View.generateViewId());
        baseView.setTextStyle(16.0f, FontWeight.Medium);
        this.labelView = baseView;
        int n = TintableRippleDrawable.DEFAULT_COLOR;
        float f = DensityUtils.toPxFloat(16.0f);
        // All four corner radii get the same 16-unit value, so the ripple is a uniformly rounded
        // rectangle.
        TintableRippleDrawable drawable = ShapeFactory.create(null, f, f, f, f);
        List palettes = ThemeColors.palettes;
        drawable.setRippleColor(ColorResolver.resolve(ColorRole.BackgroundRipple));
        this.rippleBackground = drawable;
        setBackground(this.rippleBackground);
        // The icon is fixed at 28 by 28, and the label wraps its content (-2 is WRAP_CONTENT).
        addView(this.iconView, new androidx.constraintlayout.widget.ConstraintLayout.LayoutParams(DensityUtils.toPx(28), DensityUtils.toPx(28)));
        addView(this.labelView, new androidx.constraintlayout.widget.ConstraintLayout.LayoutParams(-2, -2));
        setConstraints(new ConstraintsApplier(0, this));
    }

    @Override
    public final void applyTheme() {
        TabDef tabDef = this.iconState;
        if (tabDef == null) {
            return;
        }
        ColorRole colorRole;
        if (this.tinted) {
            List palettes = ThemeColors.palettes;
            colorRole = ColorRole.Tint;
        } else {
            List palettes = ThemeColors.palettes;
            colorRole = ColorRole.PrimaryText;
        }
        int n = ColorResolver.resolve(colorRole);
        // A tinted cell uses the Tint colour and the filled icon; otherwise it uses the primary
        // text colour and the plain icon. The icon filter and label text always share one colour.
        int n2 = this.tinted ? tabDef.filledIconRes : tabDef.iconRes;
        ImageView imageView = this.iconView;
        imageView.setImageResource(n2);
        imageView.setColorFilter(n);
        this.labelView.setTextColor(n);
        int rippleColor = ColorResolver.resolve(ColorRole.BackgroundRipple);
        this.rippleBackground.setRippleColor(rippleColor);
    }
}
