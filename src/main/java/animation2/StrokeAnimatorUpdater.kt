/*
 * Applies each frame of a ValueAnimator to a target chosen by the constructor's type. Type 0 hands
 * the frame to AnimationTarget, 1 relays out tablet tabs from an animated Int height, and 2 sets a
 * GradientDrawable stroke whose width is billBarHeight. Any other type eases an ExpandableSheet
 * offset.
 */
package animation2

import android.animation.ValueAnimator
import android.graphics.drawable.GradientDrawable
import balanceview.ExpandableSheet
import interpolation.Interpolators
import app.core2.MathUtils
import app.tablet.ConstraintsUpdater
import app.tablet.TabletTabs
import kotlin.math.pow

class StrokeAnimatorUpdater(
    val billBarHeight: Int,
    val type: Int,
    val target: Any
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (type) {
            0 -> AnimationTarget.applyAnimation(target as AnimationTarget, billBarHeight, animator)
            1 -> {
                val tabsView = target as TabletTabs
                val topBarHeight = animator.animatedValue as Int
                tabsView.contentLayout.setConstraints(ConstraintsUpdater(tabsView, topBarHeight, 1))
                // Gutter padding is the animated height above billBarHeight, floored at zero; for
                // example, 120 against 100 gives 20, and 80 gives 0.
                tabsView.getTabBar().setGutterPadding((topBarHeight - billBarHeight).coerceAtLeast(0))
            }
            2 -> {
                val strokeColor = animator.animatedValue as Int
                (target as GradientDrawable).setStroke(billBarHeight, strokeColor)
            }
            else -> {
                val sheet = target as ExpandableSheet
                val interpolator = Interpolators.pathInterpolator
                val percent = animator.animatedFraction
                // cubic ease-out of the animated fraction
                val foregroundWidth = 1 - (1 - percent).pow(3)
                // Scales billBarHeight by the eased fraction, so a fraction of 0.5 eases to 0.875
                // and a height of 200 gives an offset of 175.
                val infoValue = (billBarHeight - 0f) * foregroundWidth + 0f
                sheet.animatedOffset = MathUtils.round(infoValue).coerceAtLeast(0)
                sheet.refresh(true)
            }
        }
    }
}
