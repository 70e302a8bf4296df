package app.nav

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import account.AccountIds

/**
 * Ends the bookkeeping of a present animation (kind 0 slide, kind 1 scale): the running-animation
 * count taken when it started is given back, also when it is cancelled, and the navigation is left
 * at full size.
 */
class FadeSlideFinish(
    val animator: ValueAnimator,
    val navigation: NavigationController,
    val activity: NavigationActivity,
    val kind: Int,
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        animator.removeListener(this)
        if (kind == 1) {
            navigation.scaleX = 1f
            navigation.scaleY = 1f
        }
        AccountIds.release()
    }
}
