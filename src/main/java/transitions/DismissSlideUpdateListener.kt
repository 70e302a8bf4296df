package transitions

import android.animation.ValueAnimator
import app.nav.NavigationController
import app.ui3.ChartOverlayView

/**
 * Slide-down dismiss: the navigation follows the animator's Int value as its y, while it and its
 * backdrop fade from their starting alphas to 0.
 */
class DismissSlideUpdateListener(
    val backdrop: ChartOverlayView?,
    val backdropAlpha: Float,
    val navigation: NavigationController?,
    val navigationAlpha: Float,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val remaining = 1f - animation.animatedFraction
        backdrop?.alpha = backdropAlpha * remaining
        navigation?.let {
            it.y = (animation.animatedValue as Int).toFloat()
            it.alpha = navigationAlpha * remaining
        }
    }
}
