package app.nav

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/**
 * End of a swipe-back settle animation: the swipe's views are reset through
 * SwipeBackTouchListener.finishSwipe, with whether the swipe went through and its callback.
 */
class SwipeAnimationListener(
    val listener: SwipeBackTouchListener,
    val completed: Boolean,
    val onComplete: (() -> Unit)?,
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        SwipeBackTouchListener.finishSwipe(listener, completed, onComplete)
    }
}
