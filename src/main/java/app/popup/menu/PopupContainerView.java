/*
 * Frame layout that hosts popups for a NavigationActivity, which it holds weakly so the container
 * does not keep the activity alive. It re-themes its ThemeAware direct children. It also computes
 * the area popups may use from its measured size, an 8dp margin, the activity's system insets and
 * contentRect.
 */
package app.popup.menu;

import android.content.Context;
import android.graphics.Rect;

import app.core.DensityUtils;
import app.nav.NavigationActivity;
import app.ui3.BaseFrameLayout;
import app.ui3.ThemeAware;
import app.ui3.ThemedConstraintLayout;

import java.lang.ref.WeakReference;

import androidx.core.view.ViewGroupKt;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import java.util.Iterator;
import androidx.core.graphics.Insets;

public final class PopupContainerView extends BaseFrameLayout implements ThemeAware {
    /**
     * While this is unset or cleared, the insets fall back to none and getWindowView returns null.
     */
    public WeakReference windowRef;
    /**
     * Only its bottom is read, as space reserved along the bottom edge.
     */
    public final Rect contentRect = new Rect();

    public PopupContainerView(Context context) {
        super(context);
    }

    @Override
    public final void invalidateView() {
        Sequence children = ViewGroupKt.getChildren(this);
        Sequence themeAwareChildren = SequencesKt.filter(children, DisposableFilter.INSTANCE);
        Iterator iterator = themeAwareChildren.iterator();
        while (iterator.hasNext()) {
            ((ThemeAware) iterator.next()).applyTheme();
        }
    }

    /**
     * Meaningful only after measuring. The bottom edge gets no 8dp margin. Example at density 3,
     * with a 1080x2000 view, top inset 60, bottom inset 40 and contentRect.bottom 100, this gives
     * Rect(24, 84, 1056, 1860).
     */
    public final Rect getContentAreaBounds() {
        int padding = DensityUtils.dp(8);
        NavigationActivity nav = this.windowRef != null
                ? (NavigationActivity) this.windowRef.get() : null;

        Insets insets = nav != null ? nav.systemInsets : null;
        if (insets == null) {
            insets = Insets.NONE;
        }

        int left = padding + insets.left;
        int top = padding + insets.top;
        int right = this.getMeasuredWidth() - (padding + insets.right);
        int bottom = this.getMeasuredHeight() - (insets.bottom + this.contentRect.bottom);
        return new Rect(left, top, right, bottom);
    }

    public final ThemedConstraintLayout getWindowView() {
        NavigationActivity nav = this.windowRef != null
                ? (NavigationActivity) this.windowRef.get() : null;
        return nav != null ? nav.getNavContainer() : null;
    }
}
