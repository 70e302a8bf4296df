/*
 * Builds a fixed-width tile holding an avatar icon and a one-line centred caption, with a rounded
 * ripple background. The constructor creates the background, icon and label but does not attach
 * the children. onInitialize adds the children and then installs the layout constraints and the
 * click handler. applyTheme sets the background and caption colours from ThemeColors.
 */
package app.ui.item;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;

import app.torrerel.air.walletcore.moshi.ApiDapp;

import app.actions.ClickHandler;
import app.chain.view.AvatarView;
import app.chain.view.RadiusModel;
import app.core.DensityUtils;
import app.ui3.BaseView;
import app.ui3.CellView;
import app.ui3.ThemeAware;
import app.wallet.ui2.FontWeight;
import accounts.ConstraintsApplier;
import shapes.ShapeFactory;
import theme.ColorRole;
import theme.ThemeColors;

public final class DappItemView extends CellView implements ThemeAware {
    /**
     * Side length of the square icon. It is the width passed to the constructor minus
     * DensityUtils.dp(12), so the icon is always narrower than the cell.
     */
    public final int itemSize;
    public final app.ui.item.DappItemHandler handler;
    public final app.drawable.TintableRippleDrawable background;
    public final int gap;
    public final app.chain.view.AvatarView icon;
    public final app.ui3.BaseView label;
    public ApiDapp dapp;

    public DappItemView(Context context, int itemSize, app.ui.item.DappItemHandler handler) {
        // The cell width is the raw itemSize and the height wraps content (-2); the smaller icon
        // size is worked out at the end of the constructor.
        super(context, new androidx.constraintlayout.widget.ConstraintLayout.LayoutParams(itemSize, -2), 0);
        this.handler = handler;
        // All four corners use the same dp(16) radius, which matches the icon's default rounding
        // set below.
        var background = ShapeFactory.createRounded(
                null,
                app.core.DensityUtils.dp(16f), app.core.DensityUtils.dp(16f),
                app.core.DensityUtils.dp(16f), app.core.DensityUtils.dp(16f)
        );

        this.background = background;
        this.setBackground(background);
        this.gap = 4;

        AvatarView icon = new AvatarView(context);
        icon.setDefaultRounding(new RadiusModel(app.core.DensityUtils.dp(16f)));
        this.icon = icon;
        BaseView label = new BaseView(context);
        label.setTextStyle(12f, FontWeight.Medium);
        label.setSingleLine();
        label.setEllipsize(TextUtils.TruncateAt.END);
        label.setGravity(Gravity.CENTER);
        this.label = label;
        // Example: a cell 100 wide, with dp(12) at 30, stores 70 here, so onInitialize gives the
        // icon a 70 by 70 box.
        this.itemSize = itemSize - DensityUtils.dp(12);
    }

    @Override
    public void onInitialize() {
        int itemSize = this.itemSize;
        androidx.constraintlayout.widget.ConstraintLayout.LayoutParams iconParams = new androidx.constraintlayout.widget.ConstraintLayout.LayoutParams(itemSize, itemSize);
        addView(icon, iconParams);

        // In ConstraintLayout a width of 0 means match-constraints, so the label's width comes
        // only from the constraints applied next; a long name is ellipsized at its end.
        androidx.constraintlayout.widget.ConstraintLayout.LayoutParams labelParams = new androidx.constraintlayout.widget.ConstraintLayout.LayoutParams(0, -2);
        addView(label, labelParams);
        setConstraints(new ConstraintsApplier(12, this));

        setOnClickListener(new ClickHandler(29, this));
    }


    @Override
    public void applyTheme() {
        var background = this.background;
        // Only the ripple takes a theme colour; the resting fill stays transparent, so whatever
        // lies behind the tile shows through.
        background.setContentColor(Color.TRANSPARENT);
        background.setRippleColor(ThemeColors.get(ColorRole.BackgroundRipple));

        var label = this.label;
        var labelColor = ThemeColors.get(ColorRole.PrimaryText);
        label.setTextColor(labelColor);
    }

}
