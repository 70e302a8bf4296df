/*
 * Watches touches on the collection grid to start item drags and to cancel a pending long press,
 * but never claims the gesture: every path of onInterceptTouchEvent returns false. On DOWN it
 * records the start point. In drag mode it then either starts a drag at once (thumb mode) or
 * schedules longPressRunnable. On MOVE past a threshold it either turns an open popup into a drag
 * or cancels the pending long press. UP and CANCEL clear popup and pending state. The class reads
 * and writes the fragment's popupHost, dragStarted and dragStartAction, and checks the view
 * model's mode throughout.
 */
package app.collectibles.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.RecyclerView.OnItemTouchListener;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import app.core.DensityUtils;

import activity.TaskRunnable;

import app.popup.menu.PopupHost;

public final class DragTouchListener implements OnItemTouchListener {
    /**
     * Platform touch slop in pixels. When no popup is open, movement beyond it on either axis
     * counts as a move.
     */
    public final int touchSlop;
    public final CollectionFragment fragment;
    public final long longPressTimeout;
    /**
     * 10 dp in pixels. While a popup is open, movement beyond this on either axis converts the
     * gesture into a drag.
     */
    public final int thresholdPx;
    /**
     * Uses the main looper, so the long-press task runs on the UI thread and can be withdrawn with
     * removeCallbacks.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final TaskRunnable longPressRunnable;
    /**
     * Set once the current gesture counts as moved or as a started drag. Later MOVE events return
     * early until the next DOWN resets it.
     */
    public boolean hasMoved;
    public float downX;
    public float downY;
    /**
     * Holder under the finger at DOWN. It is kept while a long press is pending in drag mode and
     * cleared whenever that task is removed.
     */
    public ViewHolder pressedHolder;

    public DragTouchListener(Context context, CollectionFragment collectionFragment) {
        this.fragment = collectionFragment;
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        this.longPressTimeout = ViewConfiguration.getLongPressTimeout();
        this.thresholdPx = DensityUtils.dpToPx(10);
        this.longPressRunnable = new TaskRunnable(8, this, collectionFragment);
    }

    @Override
    public final void onRequestDisallowInterceptTouchEvent(boolean z) {
        // A child's request to stop interception cancels any pending long press, but only in drag
        // mode.
        if (this.fragment.getViewModel().mode == GridMode.DRAG) {
            this.handler.removeCallbacks(this.longPressRunnable);
            this.pressedHolder = null;
        }
    }

    @Override
    public final void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(recyclerView, "rv");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(motionEvent, "e");
        this.fragment.getTouchDispatcher().onTouchEvent(motionEvent);
    }

    @Override
    public final boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(motionEvent, "e");
        int action = motionEvent.getAction();
        TaskRunnable taskRunnable = this.longPressRunnable;
        Handler handler = this.handler;
        // Action codes 0 to 3 are the MotionEvent DOWN, UP, MOVE and CANCEL constants. UP and
        // CANCEL both fall through to the shared cleanup after this block.
        if (action != 0) {
            if (action != 1) {
                if (action == 2) {
                    if (this.hasMoved) {
                        return false;
                    }
                    float abs = Math.abs(motionEvent.getX() - this.downX);
                    float abs2 = Math.abs(motionEvent.getY() - this.downY);
                    CollectionFragment collectionFragment = this.fragment;
                    PopupHost popupHost = collectionFragment.popupHost;
                    if (popupHost != null) {
                        float f = this.thresholdPx;
                        // Within the threshold on both axes the popup stays open. With a threshold
                        // of 30, a move of 12 by 25 does nothing, while 31 on x dismisses it.
                        if (!(abs > f) && !(abs2 > f)) {
                            return false;
                        }
                        // The popup is dropped from the fragment before dismissal. The drag then
                        // starts from the DOWN point, not the current one, so the item that was
                        // pressed is the one picked up.
                        collectionFragment.popupHost = null;
                        popupHost.dismiss();
                        float f2 = this.downX;
                        float f3 = this.downY;
                        // If no drag has started yet, dragStartAction runs, or resetDrag runs when
                        // no action is set.
                        if (!collectionFragment.dragStarted) {
                            kotlin.jvm.functions.Function0 action2 = collectionFragment.dragStartAction;
                            if (action2 != null) {
                                action2.invoke();
                            } else {
                                collectionFragment.resetDrag();
                            }
                        }
                        // Posting to the container delays the drag start until after the current
                        // event has been dispatched.
                        collectionFragment.getContainerView().post(new LongPressSelectRunnable(collectionFragment, f2, f3));
                        this.hasMoved = true;
                        return false;
                    }
                    float f4 = this.touchSlop;
                    if (!(abs > f4) && !(abs2 > f4)) {
                        return false;
                    }
                    // Without a popup, crossing the touch slop cancels a pending long press in
                    // drag mode but does not start a drag.
                    if (collectionFragment.getViewModel().mode == GridMode.DRAG) {
                        handler.removeCallbacks(taskRunnable);
                        this.pressedHolder = null;
                    }
                    this.hasMoved = true;
                    return false;
                } else if (action != 3) {
                    return false;
                }
            }
            CollectionFragment collectionFragment2 = this.fragment;
            // On UP or CANCEL an open popup is forgotten without being dismissed, and the parent
            // may intercept again.
            if (collectionFragment2.popupHost != null) {
                ViewParent parent = collectionFragment2.getContainerView().getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(false);
                }
                collectionFragment2.popupHost = null;
            }
            if (collectionFragment2.getViewModel().mode == GridMode.DRAG) {
                handler.removeCallbacks(taskRunnable);
                this.pressedHolder = null;
            }
        } else {
            this.hasMoved = false;
            this.downX = motionEvent.getX();
            this.downY = motionEvent.getY();
            motionEvent.getY();
            if (this.fragment.getViewModel().mode == GridMode.DRAG) {
                ViewHolder viewHolder = null;
                View findChildViewUnder = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
                if (findChildViewUnder != null) {
                    viewHolder = recyclerView.getChildViewHolder(findChildViewUnder);
                }
                if (viewHolder != null) {
                    // Thumb mode starts the drag on touch down without waiting for a long press.
                    // Setting hasMoved makes the following MOVE events return early.
                    if (this.fragment.thumbMode == ThumbMode.THUMB) {
                        this.fragment.getTouchDispatcher().startDrag(viewHolder);
                        this.hasMoved = true;
                        return false;
                    }
                    this.pressedHolder = viewHolder;
                    // Otherwise the task fires after the platform long-press timeout, unless a
                    // move, up, cancel or disallow request removes it first.
                    handler.postDelayed(taskRunnable, this.longPressTimeout);
                }
            }
        }
        return false;
    }
}
