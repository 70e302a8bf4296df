/*
 * Passes a theme refresh through a popup host. It refreshes the content frame and each menu in the
 * stack, and recolors the host's PathMaskDrawable background unless the mode is MenuDefaults. For
 * sheet-style hosts it also posts a DeferredTask to the container, so that work runs later on the
 * UI thread's message queue rather than inside this call.
 */
package app.popup.menu;

import android.content.Context;

import app.core.ColorUtils;
import app.drawable.PathMaskDrawable;
import assets.DeferredTask;
import theme.ColorResolver;
import theme.ColorRole;
import theme.ThemeColors;
import app.ui3.BaseFrameLayout;
import app.ui3.ThemeAware;

import java.util.List;

public final class PopupThemeUpdater extends BaseFrameLayout implements ThemeAware {

    public final PopupHost owner;

    public PopupThemeUpdater(PopupHost popupHost, Context context) {
        super(context);
        this.owner = popupHost;
    }

    @Override
    public final void invalidateView() {
        owner.contentFrame.invalidateView();
        for (PopupMenuView menuView : owner.stack) {
            menuView.invalidateView();
        }
        if (!(owner.mode instanceof MenuDefaults)) {
            PathMaskDrawable pathMaskDrawable = owner.backgroundDrawable;
            if (pathMaskDrawable == null) {
                pathMaskDrawable = null;
            }
            if (pathMaskDrawable != null) {
                List colors = ThemeColors.colors;
                // colorKey stores the resolved PopupWindow color. The paint gets that color with
                // the drawable's own alpha applied, and invalidateSelf triggers a redraw.
                int color = pathMaskDrawable.colorKey = ColorResolver.resolve(ColorRole.PopupWindow);
                pathMaskDrawable.paint.setColor(ColorUtils.colorWithAlpha(color, pathMaskDrawable.alpha));
                pathMaskDrawable.invalidateSelf();
            }
        }
        if (owner.isUsesSheetStyle()) {
            owner.getContainer().post(new DeferredTask(3, owner));
        }
    }
}
