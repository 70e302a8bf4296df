/*
 * Each frame, fades the overlay and the navigation controller in with the animation's progress and
 * sets the controller's y to the animated value.
 */
package app.nav

import android.animation.ValueAnimator
import app.ui3.ChartOverlayView

class FadeSlideListener(
    val overlayView: ChartOverlayView?,
    val navigationController: NavigationController,
    val animator: ValueAnimator
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(updatedAnimation: ValueAnimator) {
        overlayView?.setAlpha(updatedAnimation.animatedFraction)
        // Needs an Int-valued animator; any other value type fails this cast.
        val animatedValueY = updatedAnimation.animatedValue as Int
        val y = animatedValueY.toFloat()
        navigationController.setY(y)
        navigationController.setAlpha(animator.animatedFraction)
    }
}
