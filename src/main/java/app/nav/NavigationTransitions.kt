package app.nav

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import account.AccountIds
import app.ui3.ChartOverlayView

/** Retries a dismiss once the navigation container has been laid out. */
class DismissOnLayout(
    val activity: NavigationActivity,
    val animation: DismissAnimation,
    val animated: Boolean,
    val completion: (() -> Unit)?,
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        v: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int,
    ) {
        v.removeOnLayoutChangeListener(this)
        activity.dismissTopNavigation(animation, animated, completion)
    }
}

/** Retries a present once the navigation container has been laid out. */
class PresentOnLayout(
    val activity: NavigationActivity,
    val navigation: NavigationController,
    val presentAnimation: PresentAnimation,
    val animated: Boolean,
    val completion: (() -> Unit)?,
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        v: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int,
    ) {
        v.removeOnLayoutChangeListener(this)
        activity.presentNavigation(navigation, presentAnimation, animated, completion)
    }
}

/**
 * End of an animated dismiss: the navigation and its backdrop are removed. Kind 1 (scale-out)
 * also returns the navigation below to full size.
 */
class DismissFinishListener(
    val navigation: NavigationController?,
    val activity: NavigationActivity,
    val backdrop: ChartOverlayView?,
    val completion: (() -> Unit)?,
    val kind: Int,
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        if (kind == 1) {
            val stack = activity.navStack
            stack.getOrNull(stack.size - 2)?.let {
                it.scaleX = 1f
                it.scaleY = 1f
            }
        }
        // Gives back the running-animation count taken when the dismiss started.
        AccountIds.release()
        NavigationActivity.completeDismiss(backdrop, navigation, activity, completion)
    }
}

/**
 * End of an animated present: the navigation is in place and appears, navigations covered by an
 * over-full-screen one are hidden, the transition ends and the completion runs.
 */
class PresentFinish(
    val navigation: NavigationController,
    val backdrop: ChartOverlayView?,
    val activity: NavigationActivity,
    val completion: (() -> Unit)?,
) : AnimatorListenerAdapter() {

    constructor(
        backdrop: ChartOverlayView?,
        navigation: NavigationController,
        activity: NavigationActivity,
        completion: (() -> Unit)?,
    ) : this(navigation, backdrop, activity, completion)

    override fun onAnimationEnd(animation: Animator) {
        backdrop?.alpha = 1f
        navigation.alpha = 1f
        navigation.scaleX = 1f
        navigation.scaleY = 1f
        activity.transitionAnimator = null
        navigation.didAppear()
        NavigationActivity.dismissOverFullScreenBelow(activity)
        activity.updateTransitionState(TransitionState.NONE)
        completion?.invoke()
    }
}
