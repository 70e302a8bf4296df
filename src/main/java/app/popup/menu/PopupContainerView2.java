/*
 * Frames the popup's menus: it paints the popup background, keeps itself inside the window's
 * content area, and sizes a blur layer behind the menus. When blur is supported, the constructor
 * adds a lazily built BlurLayer as the first child and points it at a view group of the window.
 * invalidateView then tints that layer; without blur support it sets a rounded background with an
 * outline instead. onLayout adjusts the translation after a changed layout, and onMeasure gives
 * the blur layer the height of the tallest menu in the host's stack.
 */
package app.popup.menu;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import account.AccountIds;
import app.core.ViewExtensionsKt;
import theme.ColorResolver;
import theme.ColorRole;
import theme.ThemeColors;
import app.ui3.BaseFrameLayout;
import app.ui3.BlurLayer;
import app.ui3.ThemeAware;
import app.wallet.CollectWebView;
import app.wallet.ui2.WindowHolder;

import java.util.Iterator;
import java.util.List;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class PopupContainerView2 extends BaseFrameLayout implements ThemeAware {

    public final PopupHost owner;
    /**
     * Holds BlurViewFactory case 1 (radius 25). The layer is built only on the first
     * getBlurryBackground call, which does not happen when blur is unsupported and invalidateView
     * takes the plain-background path.
     */
    public final Lazy blurBackgroundLazy;

    public PopupContainerView2(PopupHost popupHost, Context context) {
        super(context);
        this.owner = popupHost;
        BlurViewFactory blurViewFactory = new BlurViewFactory(popupHost, 1);
        this.blurBackgroundLazy = LazyKt.lazy(blurViewFactory);
        if (AccountIds.isBlurSupported()) {
            // Added first so that it draws behind the menus. The 0x0 params do not matter, because
            // onMeasure later measures it with exact sizes.
            addView(getBlurryBackground(), new FrameLayout.LayoutParams(0, 0));
            // The blur source is the last plain view group of the window
            View view = null;
            PopupContainerView containerView = WindowHolder.get();
            ViewGroup viewGroup = containerView != null ? containerView.getWindowView() : null;
            if (viewGroup != null) {
                // Scans every child of the window view. Each ViewGroup that is neither a
                // CollectWebView nor a PopupContainerView replaces the earlier match, so the last
                // such child wins. Example: [A ViewGroup, B CollectWebView, C TextView] gives A.
                int i = 0;
                while (true) {
                    if (!(i < viewGroup.getChildCount())) {
                        break;
                    }
                    int nextIndex = i + 1;
                    View childAt = viewGroup.getChildAt(i);
                    // A null child at an index inside getChildCount is treated as an out-of-range
                    // index.
                    if (childAt == null) {
                        throw new IndexOutOfBoundsException();
                    }
                    if (!(childAt instanceof ViewGroup)) {
                        childAt = null;
                    }
                    if (childAt != null && !(childAt instanceof CollectWebView) && !(childAt instanceof PopupContainerView)) {
                    } else {
                        childAt = view;
                    }
                    view = childAt;
                    i = nextIndex;
                }
            }
            ViewGroup viewGroup2 = view instanceof ViewGroup ? (ViewGroup) view : null;
            // With no matching child, the blur layer is left without a source.
            if (viewGroup2 != null) {
                getBlurryBackground().setSource(viewGroup2);
            }
        }
        invalidateView();
    }

    @Override
    public final void invalidateView() {
        boolean blurSupported = AccountIds.isBlurSupported();
        ColorRole colorRole = ColorRole.Background;
        if (blurSupported) {
            // Alpha 204 of 255 gives the Background tint 80% opacity over the blur.
            getBlurryBackground().setTint(colorRole, 204);
        } else {
            List colors = ThemeColors.colors;
            ViewExtensionsKt.setRoundedBackgroundWithOutline(this, ColorResolver.resolve(colorRole), this.owner.edgeInset, true);
        }
        // The colored outline shadow setters exist only from API 28, so older devices keep the
        // default shadow colors.
        if (Build.VERSION.SDK_INT >= 28) {
            List colors = ThemeColors.colors;
            setOutlineAmbientShadowColor(ColorResolver.resolve(ColorRole.PopupAmbientShadow));
            setOutlineSpotShadowColor(ColorResolver.resolve(ColorRole.PopupSpotShadow));
        }
    }

    /**
     * The first call builds the layer through the lazy factory; every later call returns that same
     * instance.
     */
    public final BlurLayer getBlurryBackground() {
        return (BlurLayer) this.blurBackgroundLazy.getValue();
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The correction runs only when changed is true. It builds on the current translation, so
        // repeated layouts add up shifts rather than reset them.
        super.onLayout(changed, left, top, right, bottom);
        PopupContainerView container = WindowHolder.get();
        if (container != null) {
            Rect contentAreaBounds = container.getContentAreaBounds();
            if (contentAreaBounds != null && changed) {
                // Shift the popup so that it stays inside the content area
                float viewLeft = getTranslationX() + left;
                float viewTop = getTranslationY() + top;
                float viewRight = getTranslationX() + right;
                float viewBottom = getTranslationY() + bottom;
                float boundsLeft = contentAreaBounds.left;
                float boundsTop = contentAreaBounds.top;
                // The left edge is pulled in first, then the right edge. Example with bounds
                // 0..400: a view at -20..380 gets +20; a view at -20..420 gets +20 - 40 = -20.
                // When the view is wider than the bounds, the right edge is aligned and the left
                // edge stays outside.
                float offsetX = 0.0f + (viewLeft >= boundsLeft ? 0.0f : boundsLeft - viewLeft);
                float shiftedRight = viewRight + offsetX;
                float boundsRight = contentAreaBounds.right;
                if (shiftedRight > boundsRight) {
                    offsetX -= shiftedRight - boundsRight;
                }
                float topOffset = viewTop >= boundsTop ? 0.0f : boundsTop - viewTop + 0.0f;
                float shiftedBottom = viewBottom + topOffset;
                float boundsBottom = contentAreaBounds.bottom;
                // The vertical step has the same order, top first and then bottom, so a view
                // taller than the bounds ends up aligned to the bottom edge.
                float offsetY = shiftedBottom > boundsBottom ? topOffset - (shiftedBottom - boundsBottom) : topOffset;
                setTranslationX(getTranslationX() + offsetX);
                setTranslationY(getTranslationY() + offsetY);
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (AccountIds.isBlurSupported()) {
            // The blur layer covers the tallest menu of the stack
            Iterator it = this.owner.stack.iterator();
            Integer maxHeight;
            if (!it.hasNext()) {
                maxHeight = null;
            } else {
                maxHeight = ((PopupMenuView) it.next()).getFinalHeight();
                while (it.hasNext()) {
                    Integer height = ((PopupMenuView) it.next()).getFinalHeight();
                    if (maxHeight.compareTo(height) < 0) {
                        maxHeight = height;
                    }
                }
            }
            int blurHeight = maxHeight != null ? maxHeight.intValue() : getMeasuredHeight();
            // 1073741824 is MeasureSpec.EXACTLY. The blur layer takes this view's measured width
            // and the chosen height.
            getBlurryBackground().measure(View.MeasureSpec.makeMeasureSpec(getMeasuredWidth(), 1073741824), View.MeasureSpec.makeMeasureSpec(blurHeight, 1073741824));
        }
    }
}
