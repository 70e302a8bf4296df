/*
 * A touch-handling container that tracks one press at a time and reports it to the view that owns
 * it. The constructor that is called fixes the mode: 0 for an AccountItemView owner and 1 for a
 * PopupShape owner. In both modes a touch down records its position, marks the view pressed, posts
 * a delayed runnable for the long-press timeout and notifies the owner's listener. Moving past the
 * touch slop clears the press, and on release a click is performed only if the view is still
 * pressed and longPressed is false.
 */
package mc;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import app.nav.NavigationActivity;
import app.tasks.DispatchRunnable;
import app.ui3.CellView;
import app.ui3.ThemedConstraintLayout;

import kg.LongPressRunnable;

import checks.NullChecks;

public final class PressFrame extends ThemedConstraintLayout {

    public final CellView owner;
    /**
     * Selects the branch in onTouchEvent. Any value other than 0 falls into the mode 1 handling.
     */
    public final int mode;
    /**
     * Read once at construction, this is the delay before the long-press runnable runs.
     */
    public final long longPressTimeout = ViewConfiguration.getLongPressTimeout();
    public final int touchSlop;
    /**
     * Bound to the main looper, so the posted runnables run on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Position of the last ACTION_DOWN in this view's coordinates, used on each move to measure
     * drift.
     */
    public float touchDownX, touchDownY;
    /**
     * Reset to false on every touch down. While it is true, a release performs no click.
     */
    public boolean longPressed;

    /** constructor for PopupShape owner */
    public PressFrame(NavigationActivity activity, PopupShape parent) {
        super(activity);
        this.mode = 1;
        this.owner = parent;
        this.touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
    }

    /** constructor for AccountItemView owner */
    public PressFrame(NavigationActivity activity, AccountItemView parent) {
        super(activity);
        this.mode = 0;
        this.owner = parent;
        this.touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (mode) {
            case 0:
                AccountItemView accountItem = (AccountItemView) owner;
                NullChecks.checkNotNullParameter(event, "event");
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        touchDownX = event.getX();
                        touchDownY = event.getY();
                        setPressed(true);
                        longPressed = false;
                        handler.postDelayed(new LongPressRunnable(7, this, accountItem), longPressTimeout);
                        // The listener runs on every touch down, before any click or long press is
                        // decided.
                        accountItem.pressListener.invoke(this);
                        // The list may still take the gesture (a scroll, or its drag after a long
                        // press), and then this press is cancelled.
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float dx = Math.abs(event.getX() - touchDownX);
                        float dy = Math.abs(event.getY() - touchDownY);

                        // For example, with a slop of 24px, a down at (10,10) and a move to
                        // (40,12) give dx 30, which clears the press. Moving back inside the slop
                        // does not press the view again, so no click follows.
                        if (dx >= touchSlop || dy >= touchSlop) {
                            setPressed(false);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // A long press suppresses the click even if the finger never moved.
                        if (isPressed() && !longPressed)
                            performClick();
                        setPressed(false);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        // Any earlier disallow-intercept request is released, so parents handle
                        // later gestures normally.
                        requestDisallowInterceptTouchEvent(false);
                        setPressed(false);
                        break;
                    default:
                        break;
                }
                // Returning true for every action keeps the rest of the gesture coming to this
                // view.
                return true;
            case 1:
            default:
                NullChecks.checkNotNullParameter(event, "event");
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        touchDownX = event.getX();
                        touchDownY = event.getY();
                        setPressed(true);
                        longPressed = false;
                        handler.postDelayed(new DispatchRunnable(17, this), longPressTimeout);
                        ((PopupShape) owner).listener.invoke(this);
                        // Unlike mode 0, this asks ancestors not to intercept, so a parent scroll
                        // cannot cancel a press on the popup.
                        requestDisallowInterceptTouchEvent(true);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float dx = Math.abs(event.getX() - touchDownX);
                        float dy = Math.abs(event.getY() - touchDownY);

                        if (dx >= touchSlop || dy >= touchSlop) {
                            setPressed(false);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if (isPressed() && !longPressed)
                            performClick();
                        setPressed(false);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        requestDisallowInterceptTouchEvent(false);
                        setPressed(false);
                        break;
                    default:
                        break;
                }
                return true;
        }
    }
}
