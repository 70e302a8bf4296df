/*
 * Builds a full-width row holding a tinted add icon and an "Add Wallet" label over a rounded
 * ripple background, and recolors all three from the theme whenever applyTheme runs. The
 * constructor creates both children, adds them, applies the constraint setup and then calls
 * applyTheme once, so the first draw already uses theme colors.
 */
package accounts;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.tonorganizationae.wallet.R;

import app.ui.wallet.ConfigLambda;

import app.drawable.TintableRippleDrawable;

import app.wallet.ui2.FontWeight;

import layout.ConstraintParams;

import shapes.ShapeFactory;

import localization.Strings;

import theme.ColorResolver;
import theme.ColorRole;
import theme.ThemeColors;

import app.core.DensityUtils;

import app.ui3.BaseView;
import app.ui3.CellView;
import app.ui3.ThemeAware;

public final class AddWalletButton extends CellView implements ThemeAware {
    public final ImageView iconView;
    public final BaseView labelView;
    public final TintableRippleDrawable background;

    public AddWalletButton(Context context) {
        // The row is a fixed 60 dp tall.
        super(context, new ConstraintParams(-1, DensityUtils.dp(60)), 0);

        final ImageView icon = new ImageView(context);
        icon.setId(View.generateViewId());
        icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        icon.setImageResource(R.drawable.ic_add);
        this.iconView = icon;

        final BaseView label = new BaseView(context);
        label.setId(View.generateViewId());
        label.applyFont(16f, FontWeight.Regular);
        label.setText(Strings.get("Add Wallet"));
        this.labelView = label;

        // The same 16 dp radius is passed for all four corners, so every corner is rounded
        // equally.
        final float r = DensityUtils.dpToPx(16f);
        final TintableRippleDrawable bg = ShapeFactory.create(null, r, r, r, r);
        // This ripple color comes from ColorResolver. The applyTheme call at the end of the
        // constructor then replaces it with the ThemeColors value.
        bg.setRippleColor(ColorResolver.resolve(ColorRole.BackgroundRipple));
        this.background = bg;
        setBackground(bg);

        addView(icon, new ConstraintParams(DensityUtils.dp(33), DensityUtils.dp(33)));
        addView(label, new ConstraintParams(-2, -2));
        setConstraints(new ConfigLambda(29, AddWalletButton.this));
        // The fields applyTheme touches are all assigned above, so this call has to stay after
        // them.
        applyTheme();
    }

    /**
     * Reads Tint for both the icon filter and the label text, and BackgroundRipple for the ripple.
     * It depends on iconView, labelView and background being non-null, which holds only once the
     * constructor has assigned them.
     */
    @Override
    public final void applyTheme() {
        final int tint = ThemeColors.get(ColorRole.Tint);
        this.iconView.setColorFilter(tint);
        this.labelView.setTextColor(ThemeColors.get(ColorRole.Tint));
        final int ripple = ThemeColors.get(ColorRole.BackgroundRipple);
        this.background.setRippleColor(ripple);
    }
}
