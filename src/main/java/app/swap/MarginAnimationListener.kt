/*
 * Scales a view's height and top margin in step with an animator's float value.
 */
package app.swap

import android.animation.ValueAnimator
import android.view.ViewGroup
import core.dpToPx
import app.ui3.AnimatedView

class MarginAnimationListener(
  val params: ViewGroup.MarginLayoutParams,
  val h: Int,
  val view: AnimatedView,
) : ValueAnimator.AnimatorUpdateListener {
  override
  fun onAnimationUpdate(animation: ValueAnimator) {
    val factor = animation.animatedValue as Float
    // Example: h 200 at factor 0.5 gives height 100, and toInt truncates any fraction.
    params.height = (h * factor).toInt()
    params.topMargin = (12.dpToPx() * factor).toInt()
    view.setLayoutParams(params)
  }
}
