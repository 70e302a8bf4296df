/*
 * Runnable that lays out parts of a RangeSliderView from its current size. Mode 0 places both
 * thumbs from the stored start and end fractions, and any other mode positions and sizes the track
 * view. It reads getWidth, so its results mean something only once the slider has been measured.
 */
package app.chart;

import android.view.View;
import android.view.ViewGroup;

import app.core.Dimens;

public final class ThumbLayoutTask implements Runnable {
    public final int mode;
    public final RangeSliderView slider;


    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                RangeSliderView rangeSliderView = this.slider;
                float startX = (rangeSliderView.getWidth() - Dimens.dp(40)) * rangeSliderView.startValue;
                float endX = (rangeSliderView.getWidth() - Dimens.dp(40)) * rangeSliderView.endValue + Dimens.dp(10);
                // Uses the same geometry as the drags: a 40 dp inset on the track, the end thumb
                // 10 dp right of its fraction, and a gap of at least 30 dp between the thumbs.
                rangeSliderView.startThumb.setX(Math.min(startX, endX - Dimens.dp(30)));
                rangeSliderView.endThumb.setX(Math.max(rangeSliderView.startThumb.getX() + Dimens.dp(30), endX));
                rangeSliderView.updateLayout();
                return;
            default:
                RangeSliderView sliderView = this.slider;
                // Leaves 28 dp on each side of the track, which is why 56 dp is taken from the
                // width.
                sliderView.trackView.setX(Dimens.dp(28.0f));
                View view = sliderView.trackView;
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.width = sliderView.getWidth() - Dimens.dp(56);
                view.setLayoutParams(layoutParams);
                return;
        }
    }

    public ThumbLayoutTask(RangeSliderView rangeSliderView, int mode) {
        this.mode = mode;
        this.slider = rangeSliderView;
    }
}
