/*
 * Drives a view's grow-in animation from a float animator's value. Width, opacity and scale all
 * follow the fraction, while the optional arrow and icon appear only in the last stretch.
 */
package app.ui.animation

import android.animation.ValueAnimator
import android.view.View
import widget.IconView

class SizeAlphaAnimatorListener(
    private val targetWidth: Int, private val view: View,
    private val showArrow: Boolean, arrowScale: Float,
    private val arrowView: ArrowView?, private val iconView: IconView?
) : ValueAnimator.AnimatorUpdateListener {

    private val arrowScale = arrowScale

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val fraction = animation.animatedValue as Float
        // The value is truncated. For example, a targetWidth of 200 at fraction 0.5 gives a width
        // of 100.
        val margin = (targetWidth * fraction).toInt()

        val layoutParams = view.layoutParams
        layoutParams.width = margin
        view.layoutParams = layoutParams
        // This is zero until the fraction reaches 0.8, then rises linearly to 1 at 1.0, so 0.9
        // gives 0.5.
        val abs: Float = Math.max(0.0f, (fraction - 0.8f) * 5.0f)
        view.alpha = fraction
        if (showArrow) {
            val arrowWidth = abs * arrowScale
            arrowView?.setArrowVisibility(arrowWidth)
            iconView?.scaleX = abs
            iconView?.scaleY = abs
        }
        view.scaleX = fraction
        view.scaleY = fraction
        // Pivoting on the left edge at mid-height makes the scaled view grow rightward from its
        // start.
        view.pivotX = 0f
        view.pivotY = view.height / 2.0f
    }

}
