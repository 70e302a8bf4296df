package overlays

import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.widget.FrameLayout

/** Two views stacked in one frame; the top one fades over the bottom one when they swap. */
open class OverlayView(
    context: Context,
    @JvmField val primaryView: View,
    @JvmField val secondaryView: View,
) : FrameLayout(context) {

    init {
        addView(primaryView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        secondaryView.visibility = View.GONE
        addView(secondaryView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    companion object {
        /** One frame of the swap: the secondary view fades in over the primary one as the animation runs. */
        @JvmStatic
        fun applyAnimation(view: OverlayView, animation: ValueAnimator) {
            val fraction = animation.animatedFraction
            view.secondaryView.visibility = View.VISIBLE
            view.secondaryView.alpha = fraction
            view.primaryView.alpha = 1.0f - fraction
        }
    }
}
