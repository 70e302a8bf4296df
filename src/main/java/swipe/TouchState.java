/*
 * Contract for a touch-handling state: settling, swipe permission, type and touches.
 */
package swipe;

import android.view.MotionEvent;

public interface TouchState {

    void animateSettle(TouchState owner);

    boolean canSwipe();

    int getType();

    boolean handleTouch(MotionEvent event);
}
