/*
 * Receives position reports: a touch-side flag, a mode, an offset and a threshold.
 */
package swipe;

public interface PositionListener {

    void update(boolean isBelowTouch, int mode, float offset, float threshold);
}
