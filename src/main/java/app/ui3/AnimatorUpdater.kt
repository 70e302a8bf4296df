/*
 * Drives a ShimmerView from a ValueAnimator, with the type fixed at construction choosing which
 * property each frame updates before invalidate redraws the view.
 */
package app.ui3

import android.animation.ValueAnimator

class AnimatorUpdater(
    private val target: ShimmerView,
    private val type: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (type) {
            // Type 0 and every type other than 1 do the same thing: they store the Float as
            // progress.
            0 -> {
                val animatedValue = animator.getAnimatedValue() as Float
                target.progress = animatedValue
                target.invalidate()
            }
            1 -> {
                val animatedValue = animator.getAnimatedValue() as Float

                val matrix = target.shaderMatrix
                // Slides the shader sideways by the fraction times shimmerWidth, so 0.5 and 200
                // give a 100 px shift. With no shader the matrix changes but is not applied.
                val result = animatedValue * target.shimmerWidth
                matrix.setTranslate(result, 0.toFloat())

                target.shader?.setLocalMatrix(matrix)
                target.invalidate()
            }
            else -> {
                val animatedValue = animator.getAnimatedValue() as Float
                target.progress = animatedValue
                target.invalidate()
            }
        }
    }
}
