package gestures;

import android.view.MotionEvent;
import android.view.View;

import java.util.List;

import app.core.DensityUtils;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import panel.SheetPanel;
import views.ConstraintTarget;

/**
 * Vertical drags on a sheet panel. A gesture starts only where the filter allows it (it is asked
 * with (false, down event)); a drag of more than the threshold (dp) reports onExpandedChanged:
 * true for a drag up (collapse), false for a drag down (expand). A shorter drag reports
 * onDragReleased(false). The views in the ignored lists never start a gesture.
 */
public final class SheetGestureHandler {
    public final ConstraintTarget target;
    public final SheetPanel panel;
    public final List<View> ignoredViews;
    public final List<View> passThroughViews;
    public final Function2 touchFilter;
    public final double thresholdDp;
    public Function1 onExpandedChanged;
    public Function1 onDragReleased;
    private boolean tracking;
    private float downY;

    public SheetGestureHandler(ConstraintTarget target, SheetPanel panel, List<View> ignoredViews, List<View> passThroughViews, Function2 touchFilter, double thresholdDp) {
        this.target = target;
        this.panel = panel;
        this.ignoredViews = ignoredViews;
        this.passThroughViews = passThroughViews;
        this.touchFilter = touchFilter;
        this.thresholdDp = thresholdDp;
    }

    /** True when the gesture was taken, null when the event goes on to normal dispatch. */
    public final Boolean handleTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.tracking = Boolean.TRUE.equals(this.touchFilter.invoke(Boolean.FALSE, event)) && !isOver(event);
                this.downY = event.getY();
                return this.tracking ? Boolean.TRUE : null;
            case MotionEvent.ACTION_MOVE:
                return this.tracking ? Boolean.TRUE : null;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!this.tracking) {
                    return null;
                }
                this.tracking = false;
                float dy = event.getY() - this.downY;
                if (event.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dy) > DensityUtils.dpToPx((float) this.thresholdDp)) {
                    if (this.onExpandedChanged != null) {
                        this.onExpandedChanged.invoke(Boolean.valueOf(dy < 0.0f));
                    }
                } else if (this.onDragReleased != null) {
                    this.onDragReleased.invoke(Boolean.FALSE);
                }
                return Boolean.TRUE;
            default:
                return null;
        }
    }

    private boolean isOver(MotionEvent event) {
        for (View view : this.ignoredViews) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            if (event.getRawX() >= location[0] && event.getRawX() < location[0] + view.getWidth()
                    && event.getRawY() >= location[1] && event.getRawY() < location[1] + view.getHeight()) {
                return true;
            }
        }
        return false;
    }
}
