/*
 * Runs three unrelated animation updates from one listener, with kind choosing the body. Each body
 * casts target and extra to its own types, so a caller that passes other types fails on the first
 * frame. Kind 0 slides a container vertically and reports it, kind 1 fades an overlay and a sheet,
 * and other kinds animate a blur overlay's corners and offset.
 */
package swipe

import android.animation.ValueAnimator
import app.core.DensityUtils
import app.core2.MathUtils
import app.nav.NavigationController
import app.ui3.ChartOverlayView
import app.ui3.ContainerView
import app.ui4.BlurOverlayView

/**
 * Animation update listener shared by three animations; [kind] selects which body runs.
 */
class TransitionUpdateListener(
    private val target: Any?,
    private val startValue: Float,
    private val endValue: Float,
    private val extra: Any?,
    private val kind: Int,
) : ValueAnimator.AnimatorUpdateListener {

    /**
     * Builds a kind 1 listener with the overlay as target and the sheet as extra; note that
     * startValue is the second argument and endValue the fourth.
     */
    constructor(
        overlayView: ChartOverlayView?,
        startValue: Float,
        sheet: NavigationController?,
        endValue: Float,
    ) : this(overlayView, startValue, endValue, sheet, 1)

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
                val direction = target as AnimationState
                val elasticView = extra as ContainerView
                val progress = animation.animatedValue as Float
                // Blends from -startValue at progress 0 to endValue at 1: with startValue 100,
                // endValue 200 and progress 0.5 this gives 100 - 50 = 50.
                val dynamicTranslation = (endValue * progress) - (startValue * (1f - progress))
                // Limits the magnitude to that of endValue, so any overshoot lands exactly on
                // endValue.
                val finalTranslation = if (Math.abs(dynamicTranslation) > Math.abs(endValue)) endValue else dynamicTranslation
                elasticView.translationY = finalTranslation
                val sheet = direction.owner as SwipeController
                sheet.positionListener.update(direction.running, 4, finalTranslation, sheet.offset)
            }
            1 -> {
                val overlayView = target as ChartOverlayView?
                val sheet = extra as NavigationController?
                val progress = animation.animatedFraction
                // animatedValue is cast to Int here, so this kind needs an int-valued animator,
                // while both fades use animatedFraction, taking the overlay from startValue and
                // the sheet from endValue down to 0.
                val finalTranslation = animation.animatedValue as Int
                overlayView?.alpha = (1 - progress) * startValue
                sheet?.y = finalTranslation.toFloat()
                sheet?.alpha = (1 - progress) * endValue
            }
            else -> {
                val blurOverlay = target as BlurOverlayView
                val indicator = extra as ValueAnimator
                val radius = animation.animatedValue as Float
                blurOverlay.cornerRadius = radius
                // Only the first four entries of the radii array follow the radius; the last four
                // stay 0.
                blurOverlay.cornerRadii = floatArrayOf(radius, radius, radius, radius, 0f, 0f, 0f, 0f)
                blurOverlay.setPathDirty(true)
                val direction = if (startValue > endValue) 1f else -1f
                // The offset follows the other animator passed as extra, not this one: it is -24
                // dp at that animator's fraction 0 and 0 at fraction 1, and its sign flips when
                // startValue is not above endValue.
                blurOverlay.translationY = MathUtils.toPixelOffset((indicator.animatedFraction - 1) * DensityUtils.dpToPx(24)) * direction
                blurOverlay.postInvalidateOnAnimation()
            }
        }
    }
}
