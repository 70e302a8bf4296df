/*
 * A container sized from its host that passes each touch event to the host's current touch target
 * and then decides, once per gesture, whether to keep the gesture or hand it to the parent. On
 * ACTION_DOWN it records the start point and blocks parent interception. Once a move passes the
 * touch slop, a mainly horizontal drag sets interceptDecision to TRUE and releases the gesture,
 * while any other drag sets FALSE and keeps it. The decision lasts until the next ACTION_DOWN, and
 * the host's isScrollLocked flag skips the slop check entirely.
 */
package accountview;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import app.core.DensityUtils;

import app.core2.ActionConfig;

import app.nav.NavigationController;

import app.ui3.ContainerView;

import androidx.core.graphics.Insets;

import kotlin.jvm.internal.Intrinsics;

public final class TouchInterceptLayout extends ContainerView {
    public final IconMenuItem host;
    public float startX;
    public float startY;
    /**
     * Null while undecided. TRUE means the parent owns the gesture and later events return false;
     * FALSE means this view keeps it.
     */
    public Boolean interceptDecision;
    /**
     * Distance in pixels a pointer must move before the gesture counts as a drag.
     */
    public final int touchSlop;

    public TouchInterceptLayout(Context context, IconMenuItem host) {
        super(host);
        this.host = host;
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent e) {
        Intrinsics.checkNotNullParameter(e, "e");
        if (super.onInterceptTouchEvent(e)) {
            return true;
        }
        return false;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int hostWidth = this.host.getHostView().getWidth() - (DensityUtils.dpToPx(ActionConfig.horizontalMargin) * 2);
        int hostHeight = this.host.getHostView().getHeight();
        NavigationController nav = this.host.navigationController;
        androidx.core.graphics.Insets bars = nav != null ? nav.getSystemBars() : null;
        // Width is the host width less the horizontal margin on both sides. Height is the host
        // height less bars.top (when the bars are known) and the vertical offset, plus 48dp.
        setMeasuredDimension(hostWidth, (hostHeight - (bars != null ? bars.top : 0) - this.host.getVerticalOffset()) + DensityUtils.dpToPx(48));
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        Integer actionMasked;
        View view = this.host.touchTarget;
        if (view != null) {
            view.onTouchEvent(event);
        }
        if (event != null) {
            actionMasked = Integer.valueOf(event.getActionMasked());
        } else {
            actionMasked = null;
        }
        if (actionMasked == null || actionMasked.intValue() != 0) {
            if (actionMasked != null && (actionMasked.intValue() == 1 || actionMasked.intValue() == 3)) {
                // ACTION_UP or ACTION_CANCEL drops the touch target, so it only sees events up to
                // the end of its gesture.
                this.host.touchTarget = null;
            }
        } else {
            // ACTION_DOWN (0) starts a new gesture, so the previous decision is cleared before the
            // checks below.
            this.interceptDecision = null;
        }
        Boolean bool = this.interceptDecision;
        // With a decision already made, or with scrolling locked, slop tracking is skipped. TRUE
        // returns false so the parent keeps the gesture; otherwise the superclass handles the
        // event.
        if (bool != null || this.host.isScrollLocked) {
            if (Intrinsics.areEqual(bool, Boolean.TRUE)) {
                return false;
            }
            return super.onTouchEvent(event);
        }
        if (event != null) {
            actionMasked = Integer.valueOf(event.getAction());
        } else {
            actionMasked = null;
        }
        if (actionMasked == null || actionMasked.intValue() != 0) {
            // 2 is ACTION_MOVE.
            if (actionMasked != null && actionMasked.intValue() == 2) {
                // Once the drag passes the touch slop, horizontal drags are left to the parent.
                float dx = Math.abs(event.getX() - this.startX);
                float dy = Math.abs(event.getY() - this.startY);
                float touchSlop = (float) this.touchSlop;
                // Example with a slop of 8px: dx 12 and dy 5 is horizontal, so the gesture goes to
                // the parent. dx 3 and dy 10 sets FALSE. dx 4 and dy 6 stays undecided.
                if (dx > touchSlop || dy > touchSlop) {
                    if (dx > dy) {
                        this.interceptDecision = Boolean.TRUE;
                        // Lifting the block lets the parent intercept the events that follow.
                        requestDisallowInterceptTouchEvent(false);
                        return false;
                    }
                    this.interceptDecision = Boolean.FALSE;
                }
            }
        } else {
            // The start point is the reference for the slop check. Blocking interception keeps the
            // gesture here until a direction is known.
            this.startX = event.getX();
            this.startY = event.getY();
            requestDisallowInterceptTouchEvent(true);
        }
        return super.onTouchEvent(event);
    }
}
