/*
 * Popup menu view that turns a list of PopupItems into a vertical stack of rows inside a
 * ScrollView. The constructor builds every row up front and records each row's height and top
 * offset in two parallel arrays. onMeasure and onLayout place rows only from those arrays, not
 * from the rows' own measurements. Rows start transparent and INVISIBLE. showAnimated then pins
 * the measured height to cachedHeight, posts a layout suppression for the content and runs a 300
 * ms animator driven by an update listener.
 */
package app.popup.menu;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import app.core.DensityUtils;
import app.core2.BaseItem;
import app.enummap.ClickActionListener;
import app.gesture.AnimatorEndListener;
import app.ui3.BaseFrameLayout;
import app.ui3.PagedPopup;
import app.ui3.ThemeAware;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.collections.ArraysKt;

public final class PopupMenuView extends BaseFrameLayout implements ThemeAware {
    public static final int INVALID_INDEX;
    /**
     * Items in display order; children, childHeights and childOffsets share its indexes.
     */
    public final List items;
    public final Function0 onDismiss;
    public final Function0 onHidden;
    public final ArrayList<View> children;
    public final int[] childHeights;
    public final int[] childOffsets;
    public final ScrollView scrollView;
    /**
     * Total row height clamped to maxHeight, computed once.
     */
    public final int finalHeight;
    /**
     * The height onMeasure reports once heightFixed is set. Nothing in this class writes it, so it
     * stays 0 until it is set from outside.
     */
    public int cachedHeight;
    public final FrameLayout contentLayout;
    /**
     * Screen height in pixels minus 100dp; content taller than this has to scroll.
     */
    public final int maxHeight;
    public int startIndex;
    public boolean animateEnabled;
    /**
     * The parent's translationY at the time showAnimated runs, or 0 when the parent is not a
     * ViewGroup.
     */
    public float translationYBase;
    public boolean heightFixed;
    public PagedPopup popupWindow;
    public boolean dismissed;

    static {
        INVALID_INDEX = 0;
    }

    public PopupMenuView(Context context, List items, Function0 onDismiss, Function0 onHidden) {
        super(context);
        this.items = items;
        this.onDismiss = onDismiss;
        this.onHidden = onHidden;
        this.children = new ArrayList(items.size());
        this.childHeights = new int[items.size()];
        this.childOffsets = new int[items.size()];
        this.animateEnabled = true;
        this.maxHeight = context.getResources().getDisplayMetrics().heightPixels - DensityUtils.dp(100);

        ScrollView scrollView = new ScrollView(context);
        scrollView.setVerticalScrollBarEnabled(false);
        scrollView.setScrollBarStyle(0);
        this.scrollView = scrollView;
        this.contentLayout = new FrameLayout(context);
        // -2 is WRAP_CONTENT for both the content and the scroll view.
        this.scrollView.addView(this.contentLayout, new FrameLayout.LayoutParams(-2, -2));
        this.addView(this.scrollView, new FrameLayout.LayoutParams(-2, -2));

        int idx = 0;
        int totalHeight = 0;

        for (Object element : items) {
            PopupItem item = (PopupItem) element;
            BaseItem config = item.config;
            View child;
            int height;

            if (config instanceof CustomViewItem) {
                child = ((CustomViewItem) config).customView;
                // Rows that are transparent and INVISIBLE still take layout space, because
                // onLayout skips only GONE children.
                child.setAlpha(0.0F);
                child.setVisibility(4);
                // The separator's 8 is added before converting, so a custom row with a separator
                // is dp(64).
                height = DensityUtils.dp(56 + (item.hasSeparator ? 8 : 0));
            } else {
                int baseHeight;
                // Back rows are 44dp, title rows with a non-empty subtitle are 56dp and all others
                // are 48dp, plus 8dp for a separator.
                if (Intrinsics.areEqual(config, AttributeValue.BACK)) {
                    baseHeight = DensityUtils.dp(44);
                } else {
                    CharSequence subtitle = item.getSubtitle();
                    baseHeight = (subtitle == null || subtitle.length() == 0)
                            ? DensityUtils.dp(48) : DensityUtils.dp(56);
                }
                height = baseHeight + (item.hasSeparator ? DensityUtils.dp(8) : 0);

                MenuItemView blurView = new MenuItemView(context, item);
                blurView.setAlpha(0.0F);
                blurView.setVisibility(4);
                blurView.setOnClickListener(new ClickActionListener(item, this, context, blurView));
                child = blurView;
            }

            // Offsets are running sums. Example: rows of 48, 64 and 44 get offsets 0, 48 and 112,
            // for a total of 156.
            this.childHeights[idx] = height;
            this.childOffsets[idx] = totalHeight;
            totalHeight += height;

            this.children.add(child);
            this.contentLayout.addView(child, new FrameLayout.LayoutParams(-2, height));
            idx++;
        }

        this.finalHeight = Math.min(totalHeight, this.maxHeight);
    }

    /**
     * Only rows that implement ThemeAware are re-themed; custom rows that don't are left as they
     * are.
     */
    @Override
    public final void invalidateView() {
        ArrayList listCopy = new ArrayList();
        for (Object obj : this.children) {
            if (obj instanceof ThemeAware) {
                listCopy.add(obj);
            }
        }
        for (Object item : listCopy) {
            ((ThemeAware) item).applyTheme();
        }
    }

    /**
     * heightFixed is set before measuring, so from here on onMeasure reports cachedHeight rather
     * than the content height. The layout suppression is posted, so it runs later from the view's
     * message queue, not during this call.
     */
    public final void showAnimated(int mode, boolean animate, Function1 geometryUtils) {
        this.animateEnabled = animate;
        this.heightFixed = true;
        this.measureChildren(0, 0);

        ViewParent parent = this.getParent();
        this.translationYBase = parent instanceof ViewGroup ? ((ViewGroup) parent).getTranslationY() : 0.0F;

        this.post(new PopupActionRunnable(this, 1));

        // The update listener receives the mode and whether it is 0.
        ValueAnimator animator = ValueAnimator.ofInt(0, 1);
        boolean isMode0 = mode == 0;
        animator.setDuration(300L);
        animator.addUpdateListener(new PopupAnimatorUpdater(geometryUtils, animator, this, isMode0, mode));
        animator.addListener(new AnimatorEndListener(11, this));
        animator.start();
    }

    public final int getFinalHeight() {
        return this.finalHeight;
    }

    public final List<PopupItem> getItems() {
        return this.items;
    }

    public final PagedPopup getPopupWindow() {
        return this.popupWindow;
    }

    /**
     * The content height is the last offset plus the last height, or 0 for an empty menu. An exact
     * width is used as given. An AT_MOST width gives the natural width plus 16dp, capped at the
     * limit. An unspecified width gives the natural width with no extra 16dp. The height is
     * cachedHeight once heightFixed is set; otherwise it is the content height capped at
     * maxHeight.
     */
    @Override
    public final void onMeasure(int widthSpec, int heightSpec) {
        int lastOffset = this.childOffsets.length > 0 ? this.childOffsets[this.childOffsets.length - 1] : 0;
        int lastHeight = this.childHeights.length > 0 ? this.childHeights[this.childHeights.length - 1] : 0;
        int totalContentHeight = lastOffset + lastHeight;

        // Measure the content at its natural width and its full content height.
        int naturalWidthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int fixedHeightSpec = View.MeasureSpec.makeMeasureSpec(totalContentHeight, View.MeasureSpec.EXACTLY);
        this.contentLayout.measure(naturalWidthSpec, fixedHeightSpec);
        int contentNaturalWidth = this.contentLayout.getMeasuredWidth();

        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int finalWidth;
        if (widthMode == View.MeasureSpec.EXACTLY) {
            finalWidth = widthSize;
        } else if (widthMode == View.MeasureSpec.AT_MOST) {
            finalWidth = Math.min(contentNaturalWidth + DensityUtils.dp(16), widthSize);
        } else {
            finalWidth = contentNaturalWidth;
        }

        int viewHeight = this.heightFixed ? this.cachedHeight : Math.min(totalContentHeight, this.maxHeight);
        int scrollWidthSpec = View.MeasureSpec.makeMeasureSpec(finalWidth, View.MeasureSpec.EXACTLY);
        int scrollHeightSpec = View.MeasureSpec.makeMeasureSpec(viewHeight, View.MeasureSpec.EXACTLY);
        this.scrollView.measure(scrollWidthSpec, scrollHeightSpec);
        this.setMeasuredDimension(finalWidth, viewHeight);
    }

    /**
     * The content is laid out at its full height even when the popup is shorter, so the ScrollView
     * can scroll it. Each row that is not GONE spans the full popup width at its stored offset.
     * This depends on contentLayout holding the rows in the same order as the arrays.
     */
    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = this.getMeasuredWidth();
        int height = this.getMeasuredHeight();
        this.scrollView.layout(0, 0, width, height);

        int totalContentHeight = 0;
        Integer lastOffset = ArraysKt.lastOrNull(this.childOffsets);
        if (lastOffset != null) {
            totalContentHeight = lastOffset;
            Integer lastHeight = ArraysKt.lastOrNull(this.childHeights);
            totalContentHeight += lastHeight != null ? lastHeight : 0;
        }

        this.contentLayout.layout(0, 0, this.getMeasuredWidth(), totalContentHeight);

        for (int i = 0; i < this.contentLayout.getChildCount(); i++) {
            View child = this.contentLayout.getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                int offset = this.childOffsets[i];
                child.layout(0, offset, this.getMeasuredWidth(), offset + this.childHeights[i]);
            }
        }
    }

    public final void setDismissed(boolean dismissed) {
        this.dismissed = dismissed;
    }

    public final void setPopupWindow(PagedPopup popupWindow) {
        this.popupWindow = popupWindow;
    }
}
