/*
 * Narrows the width it is measured with to maxAllowedWidth before the frame lays out its single
 * centred child, so the padding from setMinPadding comes out of that narrowed width.
 */
package app.ui3;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Wraps one view and keeps it centred, never wider than maxAllowedWidth (0 means no limit), with
 * at least minPadding on either side.
 */
public class MaxWidthView extends FrameLayout {

    public final View contentView;
    public int maxAllowedWidth;
    public int minPadding;

    public MaxWidthView(View contentView) {
        super(contentView.getContext());
        this.contentView = contentView;
        setId(View.generateViewId());
        addView(contentView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public final void setMaxAllowedWidth(int maxAllowedWidth) {
        if (this.maxAllowedWidth != maxAllowedWidth) {
            this.maxAllowedWidth = maxAllowedWidth;
            requestLayout();
        }
    }

    public final void setMinPadding(int minPadding) {
        if (this.minPadding != minPadding) {
            this.minPadding = minPadding;
            // Only the left and right padding change; top and bottom keep their current values.
            setPadding(minPadding, getPaddingTop(), minPadding, getPaddingBottom());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (maxAllowedWidth > 0) {
            int mode = MeasureSpec.getMode(widthMeasureSpec);
            int size = MeasureSpec.getSize(widthMeasureSpec);
            // With no limit from the parent the cap becomes the size; otherwise the smaller wins,
            // so 1080 offered with a 600 cap gives 600, while 400 offered stays 400.
            int limited = mode == MeasureSpec.UNSPECIFIED ? maxAllowedWidth : Math.min(size, maxAllowedWidth);
            // An exact width stays exact at the limited size; any other mode becomes at most, so a
            // wrap-content frame can still measure narrower than the cap.
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(limited, mode == MeasureSpec.EXACTLY ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
