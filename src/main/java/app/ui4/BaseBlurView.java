package app.ui4;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import app.core.DensityUtils;
import app.ui3.Refreshable;

/**
 * Base of the blurred bars: a frame whose subclass clips its drawing with a path that it rebuilds
 * only when marked dirty. The rounded strip it cuts runs from startEdge to endEdge.
 */
public abstract class BaseBlurView extends FrameLayout implements Refreshable {

    private boolean pathDirty = true;
    private float horizontalPadding;
    private float topInset;
    private float bottomInset;
    /** Widest the strip may be; 0 means no cap. */
    private float maxContentWidth;

    public BaseBlurView(Context context) {
        super(context);
        setId(View.generateViewId());
    }

    public final boolean getPathDirty() {
        return pathDirty;
    }

    public final void setPathDirty(boolean pathDirty) {
        this.pathDirty = pathDirty;
    }

    public final float getHorizontalPadding() {
        return horizontalPadding;
    }

    public final void setHorizontalPadding(float horizontalPadding) {
        if (this.horizontalPadding == horizontalPadding) return;
        this.horizontalPadding = horizontalPadding;
        pathDirty = true;
        invalidate();
    }

    public final float getMaxContentWidth() {
        return maxContentWidth;
    }

    public final void setMaxContentWidth(float maxContentWidth) {
        if (this.maxContentWidth == maxContentWidth) return;
        this.maxContentWidth = maxContentWidth;
        pathDirty = true;
        invalidate();
    }

    public final float getTopInset() {
        return topInset;
    }

    public final float getBottomInset() {
        return bottomInset;
    }

    /** The system bar insets the bar sits under; the path is rebuilt with them. */
    public final void setInsets(float top, float bottom) {
        if (topInset == top && bottomInset == bottom) return;
        topInset = top;
        bottomInset = bottom;
        pathDirty = true;
        invalidate();
    }

    /** Space cut from each side: the padding, plus what centres the strip within maxContentWidth. */
    private float sideInset(float width) {
        float side = horizontalPadding;
        if (maxContentWidth > 0f && width - 2 * side > maxContentWidth) {
            side = (width - maxContentWidth) / 2f;
        }
        return side;
    }

    /** Space between the view's start edge and the strip (the padding, widened by maxContentWidth). */
    public final float getStartHorizontalPadding() {
        return sideInset(getWidth());
    }

    /** Space between the strip and the view's end edge. */
    public final float getEndHorizontalPadding() {
        return getWidth() - endEdge(getWidth());
    }

    /** Where the strip starts: inset dp in from the start side (from the right in right-to-left). */
    public final float startEdge(float width, float insetDp) {
        float inset = DensityUtils.dp(insetDp);
        return sideInset(width) + (getLayoutDirection() == LAYOUT_DIRECTION_RTL ? 0.0f : inset);
    }

    /** Where the strip ends. */
    public final float endEdge(float width) {
        return width - sideInset(width);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        pathDirty = true;
    }
}
