package app.coverflow;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * A horizontal strip of items that scrolls around a centre item. The centre item can be left
 * undrawn while another view (a full screen preview) stands in for it.
 */
public class CoverFlowView extends HorizontalScrollView {
    public final LinearLayout strip;
    public boolean shouldRenderCenterItem = true;
    private ScrollState scrollState = ScrollState.IDLE;

    public CoverFlowView(Context context) {
        super(context);
        setId(View.generateViewId());
        setHorizontalScrollBarEnabled(false);
        strip = new LinearLayout(context);
        strip.setOrientation(LinearLayout.HORIZONTAL);
        addView(strip);
    }

    public final void setShouldRenderCenterItem(boolean render) {
        shouldRenderCenterItem = render;
        View center = centerItem();
        if (center != null) {
            center.setAlpha(render ? 1.0f : 0.0f);
        }
    }

    /** The item under the middle of the strip's visible part, or null for an empty strip. */
    public final View centerItem() {
        int middle = getScrollX() + getWidth() / 2;
        for (int i = 0; i < strip.getChildCount(); i++) {
            View child = strip.getChildAt(i);
            if (child.getLeft() <= middle && child.getRight() >= middle) {
                return child;
            }
        }
        return null;
    }

    /** DRAGGING while a finger moves the strip, IDLE otherwise. */
    public final ScrollState getScrollState() {
        return scrollState;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                scrollState = ScrollState.DRAGGING;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                scrollState = ScrollState.IDLE;
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }
}
