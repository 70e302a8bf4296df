package ui.preview

import android.animation.ValueAnimator

/**
 * Update listener of the closing animation of [PreviewOverlay]: the crop-size square moves from
 * (startX, startY) onto the source rectangle and scales to its size, while the backdrop fades from
 * [startAlpha] to 0. The source view follows the image on every frame.
 */
class Arity(
    private val owner: PreviewOverlay,
    private val startAlpha: Float,
    private val startX: Float,
    private val startY: Float,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val progress = animation.animatedValue as Float
        val image = owner.zoomImage
        // The pivot is the top-left corner, so x and y place the scaled square directly.
        image.x = startX + (owner.initialPosition.left - startX) * progress
        image.y = startY + (owner.initialPosition.top - startY) * progress
        image.scaleX = 1.0f + (owner.getWidthRatio() - 1.0f) * progress
        image.scaleY = 1.0f + (owner.getHeightRatio() - 1.0f) * progress
        owner.backdrop.alpha = startAlpha * (1.0f - progress)
        owner.updateSourceTransform()
    }
}
