/*
 * A frame layout that paints itself with the theme's background color as a rounded background with
 * an outline and an 18 dp corner radius. Because this happens in invalidateView, the current theme
 * color is resolved again each time the view is invalidated.
 */
package dialog;

import android.content.Context;

import app.core.DensityUtils;
import app.core.ViewExtensionsKt;
import theme.ColorResolver;
import theme.ColorRole;
import theme.ThemeColors;
import app.ui3.BaseFrameLayout;
import app.ui3.ThemeAware;

import java.util.List;

public final class DialogContentView extends BaseFrameLayout implements ThemeAware {
    @Override
    public void invalidateView() {
        List palette = ThemeColors.all;
        int color = ColorResolver.resolve(ColorRole.Background);
        float radius = DensityUtils.toPx(18.0f);
        ViewExtensionsKt.setRoundedBackgroundWithOutline(this, color, radius, false);
    }

    public DialogContentView(Context context) {
        super(context);
    }
}
