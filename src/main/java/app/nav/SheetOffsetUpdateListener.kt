package app.nav

import android.animation.ValueAnimator

/**
 * Scale-in present: driven by a 0 to 1 fraction, the navigation fades in while it grows from 90%
 * to full size at its final position.
 */
class SheetOffsetUpdateListener(
    val animator: ValueAnimator,
    val navigation: NavigationController,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val fraction = animator.animatedValue as Float
        val scale = 0.9f + 0.1f * fraction
        navigation.scaleX = scale
        navigation.scaleY = scale
        navigation.alpha = fraction
    }
}
