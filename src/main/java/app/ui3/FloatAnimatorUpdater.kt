/*
 * Feeds each animated Float into a BaseEditText, as its scale for type 0 and as its offset for any
 * other type, then invalidates so the change is drawn.
 */
package app.ui3

import android.animation.ValueAnimator

class FloatAnimatorUpdater(
    private val target: BaseEditText,
    private val type: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (type) {
            0 -> {
                val animatedValue = animator.getAnimatedValue() as Float
                target.setScale(animatedValue)
            }
            else -> {
                val animatedValue = animator.getAnimatedValue() as Float
                target.setOffset(animatedValue)
            }
        }
        target.invalidate()
    }
}
