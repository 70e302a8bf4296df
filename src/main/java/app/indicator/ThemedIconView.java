/*
 * Wraps a ChartHeaderView's icon in a view with a rounded ripple background; applyTheme recolors
 * the ripple and tints the icon from the current theme.
 */
package app.indicator;

import android.content.Context;
import android.graphics.drawable.Drawable;

import app.core.DensityUtils;
import app.drawable.TintableRippleDrawable;
import shapes.ShapeFactory;
import theme.ColorResolver;
import theme.ColorRole;
import theme.ThemeColors;
import app.ui3.BaseView;

import java.util.List;

public final class ThemedIconView extends BaseView {
    public final ChartHeaderView header;
    public final TintableRippleDrawable background;

    public ThemedIconView(Context context, ChartHeaderView iconProvider) {
        super(context);
        this.header = iconProvider;
        int defaultColor = TintableRippleDrawable.DEFAULT_COLOR;
        float radiusPx = DensityUtils.toPxFloat(20.0f);
        // The four radius arguments are all 20dp in pixels, and the drawable is kept in background
        // so applyTheme can recolor it.
        TintableRippleDrawable shapeDrawable = ShapeFactory.create(null, radiusPx, radiusPx, radiusPx, radiusPx);
        this.background = shapeDrawable;
        setBackground(shapeDrawable);
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();
        List colors = ThemeColors.colors;
        int rippleColor = ColorResolver.resolve(ColorRole.TintRipple);
        this.background.setRippleColor(rippleColor);

        Drawable iconDrawable = ChartHeaderView.resolveIcon(this.header);
        // resolveIcon may return null, and then only the ripple color changes.
        if (iconDrawable != null) {
            int tintColor = ColorResolver.resolve(ColorRole.Tint);
            iconDrawable.setTint(tintColor);
        }
    }
}
