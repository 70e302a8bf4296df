/*
 * Sizes each grid item so that, in grid mode, a row holds as many 104dp-wide cells as the host's
 * inner width allows, and in other modes each item fills the whole row. The inner width is read
 * again on every call.
 */
package accountview;

import androidx.recyclerview.widget.GridLayoutManager;

import app.core.DensityUtils;


import chain.DisplayMode;

import kotlin.ranges.RangesKt;

public final class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final GridLayoutManager layoutManager;
    public final TouchInterceptLayout hostView;
    public final IconMenuItem owner;

    public GridSpanSizeLookup(GridLayoutManager gridLayoutManager, TouchInterceptLayout touchInterceptLayout, IconMenuItem owner) {
        this.layoutManager = gridLayoutManager;
        this.hostView = touchInterceptLayout;
        this.owner = owner;
    }

    @Override
    public final int getSpanSize(int position) {
        Integer num;
        int i = this.layoutManager.getSpanCount();
        TouchInterceptLayout touchInterceptLayout = this.hostView;
        int width = touchInterceptLayout.getWidth() - touchInterceptLayout.getPaddingLeft();
        int paddingRight = touchInterceptLayout.getPaddingRight();
        // Before layout the inner width is zero or less, so null is used and the owner's screen
        // width less 16dp stands in.
        if (width - paddingRight > 0) {
            num = Integer.valueOf(width - paddingRight);
        } else {
            num = null;
        }
        IconMenuItem iconMenuItem = this.owner;
        // At least two columns of 104dp each fit the available width.
        int max = Math.max(2, (num != null ? num.intValue() : iconMenuItem.screenWidth - DensityUtils.dpToPx(16)) / DensityUtils.dpToPx(104));
        if (iconMenuItem.viewMode == DisplayMode.GRID) {
            // Example: 12 spans and room for 4 cells give 3 spans per item; when max exceeds the
            // span count, the 0 from the division is raised to 1.
            return RangesKt.coerceIn(i / max, 1, i);
        }
        return i;
    }
}
