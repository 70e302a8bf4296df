/*
 * Card cell with a localized title above a row holding a red stop icon and a red "Disconnect All
 * Apps" label. The constructor builds the views, puts icon and label in a constraint container
 * with a ripple background, lays everything out through DisconnectViewConstraints modes 0 and 1,
 * and then calls applyTheme. applyTheme resolves every color from ColorResolver roles, so calling
 * it again repaints the cell after a theme change. The container is reachable through
 * getDisconnectContainer, and no click handler is set on it here.
 */
package dapps;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.tonorganizationae.wallet.R;

import app.wallet.ui2.FontWeight;
import app.wallet.ui2.FontLoader;

import layout.ConstraintParams;
import app.core.ViewExtensionsKt;
import app.core.DensityUtils;

import app.core2.ActionConfig;

import theme.ColorResolver;
import theme.ColorRole;
import theme.ThemeColors;

import java.util.List;

import localization.Strings;

import shapes.ShapeFactory;

import widget.IconView;
import widgets.LabelView;

import app.ui3.ThemeAware;
import app.ui3.ThemedConstraintLayout;
import app.ui3.BaseView;
import app.ui3.CellView;

import app.drawable.TintableRippleDrawable;

public final class DisconnectAllAppsView
extends CellView
implements ThemeAware {
    public final LabelView actionText;
    public final IconView icon;
    public final ThemedConstraintLayout disconnectContainer;
    public final BaseView title;
    public final TintableRippleDrawable rippleBackground;

    public DisconnectAllAppsView(Context context) {
        super(context, new ConstraintParams(-1, -2), 0);
        int defaultFlags = TintableRippleDrawable.DEFAULT_COLOR;
        // ShapeFactory.create gets null and four zeros; the result becomes the container's ripple
        // background.
        TintableRippleDrawable rippleDrawable = ShapeFactory.create(null, 0.0f, 0.0f, 0.0f, 0.0f);
        List themes = ThemeColors.themes;
        rippleDrawable.setRippleColor(ColorResolver.resolve(ColorRole.BackgroundRipple));
        this.rippleBackground = rippleDrawable;
        IconView iconView = new IconView(context);
        // Generated ids let the constraint callbacks refer to the icon, label and container.
        iconView.setId(View.generateViewId());
        iconView.setLayoutParams(new ConstraintParams(DensityUtils.dp(24), DensityUtils.dp(24)));
        iconView.setImageResource(R.drawable.ic_hand_stop_24);
        this.icon = iconView;
        BaseView baseView = new BaseView(context);
        // The 16 size goes through FontLoader.scaleFont, as does the label's, so both texts scale
        // the same way.
        baseView.setFont(FontLoader.scaleFont(16.0f), FontWeight.Medium);
        baseView.setLineHeight(2, 24.0f);
        baseView.setIncludeFontPadding(false);
        baseView.setEllipsize(TextUtils.TruncateAt.END);
        // Both texts are kept to one line and cut with an ellipsis at the end.
        baseView.setMaxLines(1);
        baseView.setUseCustomEmoji(true);
        Strings strings = Strings.INSTANCE;
        baseView.setText(Strings.get("Logged in with TorreRel"));
        this.title = baseView;
        LabelView labelView = new LabelView(context, null);
        labelView.setId(View.generateViewId());
        labelView.setTextSize(2, FontLoader.scaleFont(16.0f));
        labelView.setLineHeight(2, 24.0f);
        labelView.setIncludeFontPadding(false);
        labelView.setEllipsize(TextUtils.TruncateAt.END);
        labelView.setTypeface(FontLoader.typeface(FontWeight.Medium));
        labelView.setMaxLines(1);
        labelView.setText(Strings.get("Disconnect All Apps"));
        this.actionText = labelView;
        ThemedConstraintLayout container = new ThemedConstraintLayout(context);
        container.setId(View.generateViewId());
        // Width 0 works with the start and end alignment in DisconnectViewConstraints, which sizes
        // the container across the cell.
        container.setLayoutParams(new ConstraintParams(0, -2));
        container.setBackground(this.rippleBackground);
        container.setPadding(0, 0, 0, DensityUtils.dp(1));
        container.addView(this.icon);
        container.addView(this.actionText, new ConstraintParams(0, -2));
        // Mode 0 lays out the icon and label inside the container and runs after both are added.
        container.setConstraints(new DisconnectViewConstraints(this, 0));
        this.disconnectContainer = container;
        this.addView(this.title, new ConstraintParams(0, -2));
        this.addView(this.disconnectContainer);
        // Mode 1 places the title and the container in the cell and runs after both are added.
        this.setConstraints(new DisconnectViewConstraints(this, 1));
        // applyTheme runs last, once the ripple, title, label and icon fields are all assigned,
        // because it reads each of them.
        this.applyTheme();
    }

    public final ThemedConstraintLayout getDisconnectContainer() {
        return this.disconnectContainer;
    }

    @Override
    public void applyTheme() {
        List themes = ThemeColors.themes;
        // The ripple color is resolved again here so a theme change updates it too.
        int rippleColor = ColorResolver.resolve(ColorRole.BackgroundRipple);
        this.rippleBackground.setRippleColor(rippleColor);
        // The rounded background takes the Background color role and the radius from
        // ActionConfig.cornerRadius.
        ViewExtensionsKt.setRoundedBackground(this, ColorResolver.resolve(ColorRole.Background), DensityUtils.dimen(ActionConfig.cornerRadius), 0.0f);
        int tintColor = ColorResolver.resolve(ColorRole.Tint);
        this.title.setTextColor(tintColor);
        // One Red role colors the label and tints the icon, so the action row stays a single
        // color.
        ColorRole colorRole = ColorRole.Red;
        int redColor = ColorResolver.resolve(colorRole);
        this.actionText.setTextColor(redColor);
        this.icon.setImageTintList(ThemeColors.tintList(colorRole));
    }
}
