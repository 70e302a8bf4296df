/*
 * Touch listener for a dialog's window view that decides whether a touch falls inside the dialog's
 * content and, if not, hands the dialog a rewritten copy of the event. The content rectangle is
 * the android.R.id.content view's bounds shifted by the left and top insets captured at
 * construction. Touches inside return false and are left alone. Touches outside are copied, turned
 * into an outside or down event, and given to Dialog.onTouchEvent, whose result is returned.
 */
package dialog.touch;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public final class OutsideTouchListener implements View.OnTouchListener {
    public final Dialog dialog;
    public final int insetLeft;
    public final int insetTop;
    /**
     * Scaled window touch slop from the dialog's context, read once and used to place the
     * synthetic event past it.
     */
    public final int touchSlop;

    public OutsideTouchListener(Dialog dialog, Rect insets) {
        this.dialog = dialog;
        this.insetLeft = insets.left;
        this.insetTop = insets.top;
        this.touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // For example, with insets (10, 20) and a content view at (0, 0) sized 300 by 200, the
        // rectangle spans x 10 to 310 and y 20 to 220.
        View content = v.findViewById(android.R.id.content);
        float left = (float) (this.insetLeft + content.getLeft());
        float right = (float) ((this.insetLeft + content.getLeft()) + content.getWidth());
        float bottom = (float) ((this.insetTop + content.getTop()) + content.getHeight());
        if (new RectF(left, (float) (this.insetTop + content.getTop()), right, bottom).contains(event.getX(), event.getY())) {
            // Inside touches are not consumed, so the views under them handle them normally.
            return false;
        }
        // The copy leaves the original event unchanged; an ACTION_UP (1) becomes ACTION_OUTSIDE
        // (4), while other actions keep their own.
        MotionEvent cancelEvent = MotionEvent.obtain(event);
        if (event.getAction() == 1) {
            cancelEvent.setAction(4);
        }
        if (Build.VERSION.SDK_INT < 28) {
            // Older versions need a down event placed outside the touch slop.
            cancelEvent.setAction(0);
            // With a slop of 16 the point becomes (-17, -17), one pixel beyond the slop on both
            // axes.
            cancelEvent.setLocation((float) ((-this.touchSlop) - 1), (float) ((-this.touchSlop) - 1));
        }
        // What the dialog's onTouchEvent returns for the rewritten copy decides whether this
        // outside touch counts as consumed.
        v.performClick();
        return this.dialog.onTouchEvent(cancelEvent);
    }
}
