/*
 * Decides whether a motion event starts a vertical drag of the container and records where it
 * began.
 */
package swipe;

import android.view.MotionEvent;

import app.ui3.ContainerView;

public final class SwipeTracker {
    public float startY;
    public float deltaY;
    public boolean downward;

    /**
     * Compares the first pointer's move since its oldest historical sample. History is required,
     * and a tie counts as vertical: dx 3 with dy -10 is accepted with downward false.
     */
    public final boolean beginDrag(ContainerView containerView, MotionEvent motionEvent) {
        if (motionEvent.getHistorySize() == 0) return false;
        float y = motionEvent.getY(0) - motionEvent.getHistoricalY(0, 0);
        if (Math.abs(motionEvent.getX(0) - motionEvent.getHistoricalX(0, 0)) > Math.abs(y)) {
            return false;
        }
        deltaY = y;
        downward = y > 0.0f;
        startY = containerView.getTranslationY();
        return true;
    }
}
