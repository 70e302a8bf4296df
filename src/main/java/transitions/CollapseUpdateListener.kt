package transitions

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup

/**
 * Shrinks a view away: each frame scales its height from [measuredHeight] and its top margin from
 * [topMargin] by the animated value, which runs from 1 down to 0.
 */
class CollapseUpdateListener(
    @JvmField val params: ViewGroup.MarginLayoutParams,
    @JvmField val measuredHeight: Int,
    @JvmField val topMargin: Int,
    @JvmField val view: View,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val fraction = animation.animatedValue as Float
        params.height = (measuredHeight * fraction).toInt()
        params.topMargin = (topMargin * fraction).toInt()
        view.layoutParams = params
    }
}
