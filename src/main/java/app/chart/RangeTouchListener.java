/*
 * Touch handling for the three draggable parts of a RangeSliderView, chosen by mode: 0 moves the
 * start thumb, 1 the end thumb, and any other value slides the whole range. Each drag keeps its
 * state on the slider. A down event records the raw touch x and a starting position and sets a
 * dragging flag. Move events turn finger travel into a fraction of the usable track (slider width
 * minus 40 dp); when isValidRange accepts the result, they place the thumbs, call updateLayout,
 * store the values and notify listeners. Up or cancel clears the flag.
 */
package app.chart;

import android.view.MotionEvent;
import android.view.View;

import app.core.Dimens;

public final class RangeTouchListener implements View.OnTouchListener {
    public final int mode;
    public final RangeSliderView slider;


    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // The actions compared below are the MotionEvent codes: 0 down, 1 up, 2 move and 3 cancel;
        // any other action returns false and leaves the event unconsumed.
        switch (this.mode) {
            case 0:
                RangeSliderView startSlider = this.slider;
                // Stops parents such as a scrolling container from taking over the gesture partway
                // through a drag.
                startSlider.getParent().requestDisallowInterceptTouchEvent(true);
                View startThumb = startSlider.startThumb;
                int action = event.getAction();
                if (action != 0) {
                    if (action != 1 && action != 3) {
                        if (action != 2) {
                            return false;
                        }
                        if (startSlider.draggingStart) {
                            float deltaX = event.getRawX() - startSlider.touchX;
                            // The fraction comes from the thumb's position at touch-down plus
                            // finger travel: with a 300 px track, a thumb at 60 px dragged 30 px
                            // right gives 0.3. Only the lower bound is clamped here.
                            float fraction = (deltaX + startSlider.thumbX) / (startSlider.getWidth() - Dimens.dp(40));
                            if (fraction < 0.0f) {
                                fraction = 0.0f;
                            }
                            if (startSlider.isValidRange(fraction, startSlider.endValue)) {
                                startSlider.startValue = fraction;
                                // The start thumb stays at least 30 dp left of the end thumb, even
                                // if the fraction would put it closer.
                                startThumb.setX(Math.min((startSlider.getWidth() - Dimens.dp(40)) * fraction, startSlider.endThumb.getX() - Dimens.dp(30)));
                                startSlider.updateLayout();
                                startSlider.startValue = fraction;
                                startSlider.startListener.onChanged(fraction);
                            }
                        }
                        return true;
                    }
                    startSlider.draggingStart = false;
                    return true;
                }
                startSlider.draggingStart = true;
                startSlider.touchX = event.getRawX();
                startSlider.thumbX = startThumb.getX();
                return true;
            case 1:
                RangeSliderView endSlider = this.slider;
                endSlider.getParent().requestDisallowInterceptTouchEvent(true);
                View endThumb = endSlider.endThumb;
                int endAction = event.getAction();
                if (endAction != 0) {
                    if (endAction != 1 && endAction != 3) {
                        if (endAction != 2) {
                            return false;
                        }
                        if (endSlider.draggingEnd) {
                            float deltaX = event.getRawX() - endSlider.touchX;
                            // The end thumb sits 10 dp to the right of its fraction position, so
                            // that offset is removed before dividing; only the upper bound of 1 is
                            // clamped.
                            float fraction = ((deltaX + endSlider.thumbX) - Dimens.dp(10)) / (endSlider.getWidth() - Dimens.dp(40));
                            if (fraction > 1.0f) {
                                fraction = 1.0f;
                            }
                            if (endSlider.isValidRange(endSlider.startValue, fraction)) {
                                // Keeps the end thumb at least 30 dp right of the start thumb.
                                endThumb.setX(Math.max(endSlider.startThumb.getX() + Dimens.dp(30), ((endSlider.getWidth() - Dimens.dp(40)) * fraction) + Dimens.dp(10)));
                                endSlider.updateLayout();
                                endSlider.endValue = fraction;
                                endSlider.endListener.onChanged(fraction);
                            }
                        }
                        return true;
                    }
                    endSlider.draggingEnd = false;
                    return true;
                }
                endSlider.draggingEnd = true;
                endSlider.touchX = event.getRawX();
                endSlider.thumbX = endThumb.getX();
                return true;
            default:
                RangeSliderView rangeSlider = this.slider;
                rangeSlider.getParent().requestDisallowInterceptTouchEvent(true);
                View rangeThumb = rangeSlider.startThumb;
                int rangeAction = event.getAction();
                if (rangeAction != 0) {
                    if (rangeAction != 1 && rangeAction != 3) {
                        if (rangeAction != 2) {
                            return false;
                        }
                        if (rangeSlider.draggingRange) {
                            // The shift is applied to the start and end saved at touch-down, not
                            // to the live values, so the range follows the finger's total travel.
                            float shift = (event.getRawX() - rangeSlider.touchX) / (rangeSlider.getWidth() - Dimens.dp(40));
                            float newStart = rangeSlider.rangeStart + shift;
                            float newEnd = shift + rangeSlider.rangeEnd;
                            // Reaching either edge pins that end and keeps the current span: start
                            // 0.1 and end 0.4 shifted by -0.2 become 0 and 0.3.
                            if (newStart < 0.0f) {
                                newEnd = rangeSlider.endValue - rangeSlider.startValue;
                                newStart = 0.0f;
                            } else if (newEnd > 1.0f) {
                                newStart = 1 - (rangeSlider.endValue - rangeSlider.startValue);
                                newEnd = 1.0f;
                            }
                            if (rangeSlider.isValidRange(newStart, newEnd)) {
                                rangeThumb.setX((rangeSlider.getWidth() - Dimens.dp(40)) * newStart);
                                // Adding 20 dp and taking away 10 dp gives the same 10 dp
                                // end-thumb offset used in the single-thumb drags.
                                rangeSlider.endThumb.setX(Math.max(rangeThumb.getX() + Dimens.dp(30), ((newEnd * (rangeSlider.getWidth() - Dimens.dp(40))) + Dimens.dp(20)) - Dimens.dp(10)));
                                rangeSlider.updateLayout();
                                rangeSlider.startValue = newStart;
                                rangeSlider.endValue = newEnd;
                                // Both listeners are told of a range slide, the start listener
                                // first.
                                rangeSlider.startListener.onChanged(newStart);
                                rangeSlider.endListener.onChanged(newEnd);
                            }
                        }
                        return true;
                    }
                    rangeSlider.draggingRange = false;
                    return true;
                }
                rangeSlider.draggingRange = true;
                rangeSlider.touchX = event.getRawX();
                // Snapshot of the range at touch-down, used as the base for every following move.
                rangeSlider.rangeStart = rangeSlider.startValue;
                rangeSlider.rangeEnd = rangeSlider.endValue;
                return true;
        }
    }

    public RangeTouchListener(RangeSliderView rangeSliderView, int mode) {
        this.mode = mode;
        this.slider = rangeSliderView;
    }
}
