/*
 * FilledLine with from and to values and a ValueAnimator slot, all left for callers to set.
 */
package app.indicator;

import android.animation.ValueAnimator;

public final class AnimatedLine extends FilledLine {
    public float fromValue;
    public float toValue;
    public ValueAnimator animator;

    public AnimatedLine(DataSeries line, IndicatorStyle style) {
        super(line, style);
    }
}
