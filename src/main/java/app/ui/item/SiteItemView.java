/*
 * Builds the same rounded icon-and-caption tile as DappItemView, here for a site item, but does
 * all of its setup inside the constructor. applyTheme makes the background transparent with a
 * themed ripple and colours the caption.
 */
package app.ui.item;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;

import app.actions.ClickHandler;
import app.chain.view.AvatarView;
import app.chain.view.RadiusModel;
import app.core.DensityUtils;
import app.drawable.TintableRippleDrawable;
import app.ui3.BaseView;
import app.ui3.CellView;
import app.ui3.ThemeAware;
import app.wallet.ui2.FontWeight;
import accounts.ConstraintsApplier;
import shapes.ShapeFactory;
import theme.ColorRole;
import theme.ThemeColors;

public final class SiteItemView extends CellView implements ThemeAware {
    public final app.ui.item.SiteItemHandler handler;
    public final TintableRippleDrawable background;
    public final int gap;
    public final AvatarView icon;
    public final BaseView label;
    public wallet.ActionMenuItem site;

    public SiteItemView(Context context, int itemSize, app.ui.item.SiteItemHandler handler) {
        super(context, new androidx.constraintlayout.widget.ConstraintLayout.LayoutParams(itemSize, -2), 0);
        this.handler = handler;

        this.background = ShapeFactory.createRounded(null,
                DensityUtils.dp(16f), DensityUtils.dp(16f),
                DensityUtils.dp(16f), DensityUtils.dp(16f));

        this.gap = 4;

        icon = new AvatarView(context);
        icon.setDefaultRounding(new RadiusModel(DensityUtils.dp(16f)));
        label = new BaseView(context);
        label.setTextStyle(12f, FontWeight.Medium);
        label.setSingleLine();
        label.setEllipsize(TextUtils.TruncateAt.END);
        label.setGravity(Gravity.CENTER);

        // The icon's side is the cell width less DensityUtils.dp(12): for example, 100 with dp(12)
        // at 30 gives a 70 by 70 icon. Unlike in DappItemView, the value is local and not kept in
        // a field.
        int iconSize = itemSize - DensityUtils.dp(12);


        // The constraints and the click handler are installed only after both children have been
        // added.
        setBackground(background);
        addView(icon, new androidx.constraintlayout.widget.ConstraintLayout.LayoutParams(iconSize, iconSize));
        // A width of 0 means match-constraints, so the label spans whatever its constraints allow
        // and cuts long text at the end.
        addView(label, new androidx.constraintlayout.widget.ConstraintLayout.LayoutParams(0, -2));
        setConstraints(new ConstraintsApplier(8, this));
        setOnClickListener(new ClickHandler(25, this));
    }


    @Override
    public void applyTheme() {
        var background = this.background;
        // The resting fill stays transparent and only the ripple takes the theme colour.
        background.setContentColor(Color.TRANSPARENT);
        background.setRippleColor(ThemeColors.get(ColorRole.BackgroundRipple));

        var label = this.label;
        var labelColor = ThemeColors.get(ColorRole.PrimaryText);
        label.setTextColor(labelColor);
    }

}
