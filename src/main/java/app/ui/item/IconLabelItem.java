/*
 * Builds a fixed-width tile with a rounded avatar above a one-line caption, for use as a row item.
 * The 72dp-wide layout holds a 60dp square AvatarView with 14dp corners and a centered label.
 * applyTheme recolors only the label, so the icon keeps its own colors across theme changes.
 */
package app.ui.item;

import android.content.Context;
import android.text.TextUtils;

import accounts.ConstraintsApplier;

import app.chain.view.AvatarView;
import app.chain.view.RadiusModel;
import app.core.DensityUtils;
import theme.ColorRole;
import theme.ThemeColors;
import app.ui3.BaseView;
import app.ui3.ThemeAware;
import app.ui3.ThemedConstraintLayout;
import app.wallet.ui2.FontWeight;

public final class IconLabelItem extends ThemedConstraintLayout implements ThemeAware {
    public final AvatarView icon;
    public final BaseView label;

    public IconLabelItem(Context context) {
        super(context, new androidx.constraintlayout.widget.ConstraintLayout.LayoutParams(DensityUtils.dp(72), -2));
        AvatarView avatarView = new AvatarView(context);
        avatarView.setDefaultRounding(new RadiusModel(DensityUtils.dpFloat(14.0f)));
        this.icon = avatarView;
        BaseView baseView = new BaseView(context);
        baseView.setTextSizeAndWeight(12.0f, FontWeight.Medium);
        // Gravity 1 is Gravity.CENTER_HORIZONTAL.
        baseView.setGravity(1);
        // Long captions stay on one line and end with an ellipsis inside the tile width.
        baseView.setSingleLine();
        baseView.setEllipsize(TextUtils.TruncateAt.END);
        this.label = baseView;
        addView(avatarView, new androidx.constraintlayout.widget.ConstraintLayout.LayoutParams(DensityUtils.dp(60), DensityUtils.dp(60)));
        addView(baseView, new androidx.constraintlayout.widget.ConstraintLayout.LayoutParams(-1, -2));
        setConstraints(new ConstraintsApplier(14, this));
        // Applied in the constructor so a new tile starts with the current text color.
        applyTheme();
    }

    @Override
    public final void applyTheme() {
        int color = ThemeColors.get(ColorRole.PrimaryText);
        this.label.setTextColor(color);
    }
}
