/*
 * Lazy builders for two views of an owner menu item, chosen by which constructor ran. Kind 0
 * builds the account list: a TouchInterceptLayout with a grid layout manager, the owner's adapter
 * and item decoration, a single scroll tracker and a layout-change handler. Kind 1 builds a blur
 * background over the owner's list, set up to take touches itself.
 */
package accountview;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import app.core.DensityUtils;

import app.dapp.ui.LayoutChangeHandler;

import app.enummap.NoOpTouchListener;

import app.ui3.LayoutScrollListener;

import app.ui4.BlurBackgroundView;

import kotlin.jvm.functions.Function0;

public final class ListViewFactory implements Function0 {
    public final Context context;

    public final IconMenuItem owner;

    public final int kind;

    /**
     * Argument order picks the kind: context first gives 1, the background; owner first gives 0,
     * the list.
     */
    public ListViewFactory(Context context, IconMenuItem iconMenuItem) {
        this.kind = 1;
        this.context = context;
        this.owner = iconMenuItem;
    }

    public ListViewFactory(IconMenuItem iconMenuItem, Context context) {
        this.kind = 0;
        this.owner = iconMenuItem;
        this.context = context;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0:
                IconMenuItem iconMenuItem = this.owner;
                TouchInterceptLayout touchInterceptLayout = new TouchInterceptLayout(this.context, iconMenuItem);
                // The span count is a pixel width, the owner's available width minus 16dp, giving
                // one span per pixel. For example, availableWidth 1080 on a density 3 screen
                // yields 1080 - 48 = 1032 spans.
                int i = iconMenuItem.availableWidth - DensityUtils.dpToPx(16);
                GridLayoutManager gridLayoutManager = new GridLayoutManager(this.context, i);
                gridLayoutManager.setUsingSpansToEstimateScrollbarDimensions(true);
                gridLayoutManager.setSpanSizeLookup(new GridSpanSizeLookup(gridLayoutManager, touchInterceptLayout, iconMenuItem));
                touchInterceptLayout.setLayoutManager(gridLayoutManager);
                touchInterceptLayout.setAdapter(iconMenuItem.adapter);
                touchInterceptLayout.setClipToPadding(false);
                touchInterceptLayout.setClipChildren(false);
                touchInterceptLayout.addItemDecoration(iconMenuItem.itemDecoration);
                // Guarded so that at most one tracker is attached as a scroll listener.
                if (touchInterceptLayout.scrollTracker == null) {
                    LayoutScrollListener layoutScrollListener = new LayoutScrollListener(touchInterceptLayout);
                    touchInterceptLayout.scrollTracker = layoutScrollListener;
                    touchInterceptLayout.addOnScrollListener(layoutScrollListener);
                }
                touchInterceptLayout.addOnLayoutChangeListener(new LayoutChangeHandler(6, iconMenuItem));
                return touchInterceptLayout;
            default:
                TouchInterceptLayout listView = this.owner.getListView();
                View backgroundView = new BlurBackgroundView(this.context, listView, false, true);
                // Clickable and focusable so that the background takes touches itself.
                backgroundView.setClickable(true);
                backgroundView.setFocusable(true);
                backgroundView.setOnTouchListener(new NoOpTouchListener(0));
                return backgroundView;
        }
    }
}
