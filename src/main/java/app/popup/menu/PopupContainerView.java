package app.popup.menu;

import android.content.Context;
import android.graphics.Rect;

import app.core.DensityUtils;
import app.nav.NavigationActivity;
import app.ui3.BaseFrameLayout;
import app.ui3.ThemeAware;
import app.ui3.ThemedConstraintLayout;

import java.lang.ref.WeakReference;

import jl.n_2;
import mo.f_2;
import mo.g_2;
import p1.b_2;

/**
 * When windowRef is null or cleared, the bounds use the b_2.e fallback insets and getWindowView
 * returns null.
 */
public final class PopupContainerView extends BaseFrameLayout implements ThemeAware {
    public WeakReference windowRef;
    public final Rect contentRect = new Rect();

    public PopupContainerView(Context context) {
        super(context);
    }

    @Override
    public final void invalidateView() {
        n_2 children = new n_2(7, this);
        // DisposableFilter keeps only the ThemeAware children, so the cast below holds.
        g_2 themeAwareChildren = new g_2(children, true, DisposableFilter.INSTANCE);
        f_2 iterator = new f_2(themeAwareChildren);
        while (iterator.hasNext()) {
            ((ThemeAware) iterator.next()).invalidateView();
        }
    }

    public final Rect getContentAreaBounds() {
        int padding = DensityUtils.dp(8);
        NavigationActivity nav = this.windowRef != null
                ? (NavigationActivity) this.windowRef.get() : null;

        b_2 insets = nav != null ? nav.systemInsets : null;
        if (insets == null) {
            insets = b_2.e;
        }

        // The bottom edge uses contentRect.bottom instead of padding. If dp(8) is 16px, in a
        // 400x800 view with insets (0,50,0,30) and contentRect.bottom 100, the result is
        // (16,66,384,670).
        int left = padding + insets.a;
        int top = padding + insets.b;
        int right = this.getMeasuredWidth() - (padding + insets.c);
        int bottom = this.getMeasuredHeight() - (insets.d + this.contentRect.bottom);
        return new Rect(left, top, right, bottom);
    }

    public final ThemedConstraintLayout getWindowView() {
        NavigationActivity nav = this.windowRef != null
                ? (NavigationActivity) this.windowRef.get() : null;
        return nav != null ? nav.getNavContainer() : null;
    }
}
