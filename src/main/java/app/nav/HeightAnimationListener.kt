/*
 * Animates a navigation controller's height between two values and offsets its translation by the
 * height change, so its bottom edge stays fixed while its top edge moves.
 */
package app.nav

import android.animation.ValueAnimator
import androidx.core.view.updateLayoutParams
import app.core2.MathUtils

class HeightAnimationListener(
    val startHeight: Int,
    val endHeight: Int,
    val view: NavigationController,
    val translationOffset: Float,
    val flowIndex: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        // Both branches run the same steps, so flowIndex does not change the result.
        when (flowIndex) {
            0 -> {
                val fraction = animator.animatedValue as Float
                // Example: start 400, end 600 and fraction 0.25 give height 450, and translationY
                // becomes translationOffset minus 50.
                val newHeight = MathUtils.round((endHeight - startHeight) * fraction + startHeight)
                view.updateLayoutParams { height = newHeight }
                view.translationY = translationOffset + (startHeight - newHeight)
            }
            else -> {
                val fraction = animator.animatedValue as Float
                val newHeight = MathUtils.round((endHeight - startHeight) * fraction + startHeight)
                view.updateLayoutParams { height = newHeight }
                view.translationY = translationOffset + (startHeight - newHeight)
            }
        }
    }
}
