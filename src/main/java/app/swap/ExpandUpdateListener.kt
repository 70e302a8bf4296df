package app.swap

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup

/** Grows a view open: each frame sets its height to [measuredHeight] times the animated value (0 to 1). */
class ExpandUpdateListener(
    @JvmField val params: ViewGroup.MarginLayoutParams,
    @JvmField val measuredHeight: Int,
    @JvmField val view: View,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        params.height = (measuredHeight * (animation.animatedValue as Float)).toInt()
        view.layoutParams = params
    }
}
