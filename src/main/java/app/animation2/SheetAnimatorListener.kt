/*
 * Applies the end state of a height animation: mode 0 sets a SettingsScreen lock group's height to
 * value, any other mode clears an ExpandableSheet's animation state and notifies its listener with
 * false.
 */
package app.animation2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.ViewGroup
import app.ui3.ThemeAware
import balanceview.ExpandableSheet

// mode 0 finishes a height animation of a ContainerFragment, any other mode one of an ExpandableSheet
class SheetAnimatorListener(
    val target: ThemeAware,
    val value: Int,
    val mode: Int,
) :
    AnimatorListenerAdapter() {
    final override fun onAnimationEnd(animation: Animator) {
        when (mode) {
            0 -> {
                // The mode must match the target's type, or this cast throws ClassCastException.
                val c = target as SettingsScreen
                c.getLockGroup().run {
                    val l = layoutParams as ViewGroup.LayoutParams
                    l.height = value
                    // Assigning the params back, not just editing height, makes the view request a
                    // new layout.
                    layoutParams = l
                }
                c.pendingAnimator = null
            }
            else -> {
                val es = target as ExpandableSheet
                es.isAnimating = false
                es.refresh(true)
                es.currentAnimator = null
                es.onAnimationStateChanged?.invoke(false)

            }
        }
    }

    override fun onAnimationCancel(animation: Animator) {
        when (mode) {
            1 -> {
                super.onAnimationCancel(animation)
                (target as ExpandableSheet).animationTarget = value
                onAnimationEnd(animation)
            }
            else -> super.onAnimationCancel(animation)
        }
    }

}
