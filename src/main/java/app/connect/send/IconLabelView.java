/*
 * A rounded card with a 32dp icon at the start and a label whose text has bold markdown applied by
 * TextFormatUtils. The constructor builds both views, places them with a ConstraintSetApplier and
 * then calls applyTheme, which sets the background and the label's text color.
 */
package app.connect.send;

import android.content.Context;
import android.view.View;

import app.core.DensityUtils;
import app.core.ResourceDrawables;
import app.core.ViewExtensionsKt;
import app.core2.ActionConfig;
import app.display.TextFormatUtils;
import app.ui3.BaseView;
import app.ui3.ThemeAware;
import app.ui3.ThemedConstraintLayout;
import app.wallet.ui2.FontLoader;

import androidx.constraintlayout.widget.ConstraintLayout;

import dialog.ConstraintSetApplier;

import androidx.appcompat.widget.AppCompatImageView;

import theme.ColorResolver;
import theme.ColorRole;

public final class IconLabelView extends ThemedConstraintLayout implements ThemeAware {
    public final AppCompatImageView icon;
    public final BaseView label;

    public IconLabelView(Context context, Integer iconRes, String text) {
        super(context);
        AppCompatImageView iconView = new AppCompatImageView(context);
        iconView.setId(View.generateViewId());
        iconView.setImageDrawable(ResourceDrawables.getDrawable(context, iconRes));
        this.icon = iconView;
        BaseView labelView = new BaseView(context);
        labelView.setId(View.generateViewId());
        labelView.setStyle(FontLoader.textSize(16.0f), null);
        labelView.setLineHeight(2, 24.0f);
        // The markdown is converted once here; applyTheme later changes only the color.
        labelView.setText(TextFormatUtils.applyBoldMarkdown(text));
        this.label = labelView;
        this.addView(iconView, new ConstraintLayout.LayoutParams(DensityUtils.dpToPx(32), DensityUtils.dpToPx(32)));
        // Width 0 is match-constraint, so the label's width comes from its constraints and its
        // height wraps the text.
        this.addView(labelView, new ConstraintLayout.LayoutParams(0, -2));
        this.setConstraints(new ConstraintSetApplier(28, this));
        // Runs after both fields are assigned because it reads the label.
        this.applyTheme();
    }

    @Override
    public final void applyTheme() {
        // Only the background and the label are themed; the icon is left without a color filter,
        // unlike the tinted icon in AccountCardView.
        ViewExtensionsKt.setRoundedBackgroundWithOutline(this, ColorResolver.color(ColorRole.Background), DensityUtils.dpToPxFloat(ActionConfig.cornerRadius), false);
        int textColor = ColorResolver.color(ColorRole.PrimaryText);
        this.label.setTextColor(textColor);
    }
}
