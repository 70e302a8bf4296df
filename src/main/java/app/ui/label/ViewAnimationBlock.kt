/*
 * Dispatches ItemRowView's animation and constraint callbacks by caseIndex, casting p1 to the type
 * that each case expects. Case 0 adds a float animator from 0 to the icon size in pixels, and
 * every frame goes through case 5 into applyOffset. Case 1 attaches case 4 so that animated ints
 * become the layout height, and cases 2 and 3 configure view-property animations. Cases 6 and 7
 * and the default branch place the row through ConstraintAligner.
 */
package app.ui.label

import android.animation.ValueAnimator
import animators.AnimatorBuilder
import animators.AnimatorConfiguration
import animators.AnimatorSetup
import animators.SingleAnimator
import animators.ViewAnimatorBuilder
import animators.ViewAnimatorUpdater
import app.core.DensityUtils
import app.core2.ActionConfig
import app.ui3.ConstraintAligner

/** Callbacks used by [ItemRowView]; [caseIndex] selects which one runs. */
class ViewAnimationBlock(val target: ItemRowView, val caseIndex: Int) : functions.ActionCallback {
    override fun invoke(p1: Any?): Any? {
        val unit = Unit
        val target = this.target
        return when (caseIndex) {
            0 -> {
                val it = p1 as AnimatorBuilder
                // The animation runs from 0 to ActionConfig.iconSize, which is converted from dp
                // to pixels.
                val values = floatArrayOf(0f, DensityUtils.dp(ActionConfig.iconSize))
                // Merges the builder's config with its baseConfig, so values set on the builder
                // reach the standalone ValueAnimator.
                val base = it.config.fillFrom(it.baseConfig)
                val defaults = AnimatorConfiguration(null, null, null)
                val listener = ViewAnimationBlock(target, 5)
                val animator = ValueAnimator.ofFloat(*values)
                // Unset values fall back to 300 ms, no delay and the default interpolator
                val config = defaults.fillFrom(base)
                animator.setDuration(config.duration ?: 300L)
                animator.setStartDelay(config.startDelay ?: 0L)
                animator.setInterpolator(config.interpolator ?: AnimatorConfiguration.DefaultInterpolator)
                // The updater receives the case-5 block, whose invoke passes the Float frame value
                // to applyOffset.
                animator.addUpdateListener(ViewAnimatorUpdater(0, listener))
                // Wrapped as SingleAnimator so it joins the builder's list with the other
                // animations.
                it.animations.add(SingleAnimator(animator))
                unit
            }

            1 -> {
                val it = p1 as AnimatorSetup
                it.listener = ViewAnimationBlock(target, 4)
                unit
            }

            2 -> {
                val it = p1 as ViewAnimatorBuilder
                // Moves the view up by translationOffset pixels.
                it.setTranslationY(-target.translationOffset.toFloat())
                unit
            }

            3 -> {
                val it = p1 as ViewAnimatorBuilder
                val d = target.animDuration
                // A quarter of the duration, so 75ms when animDuration is 300. The vertical scale
                // of 0.8 shrinks the view more than the horizontal scale of 0.95.
                it.setDuration(d / 4)
                it.setAlpha(0f)
                it.setScaleX(0.95f)
                it.setScaleY(0.8f)
                unit
            }

            4 -> {
                val it = p1 as Int
                val v = target.getLayoutParams()
                v.height = it
                target.setLayoutParams(v)
                unit
            }

            5 -> {
                // Requires a Float, which matches the floats produced by the case-0 animator.
                val it = p1 as Float
                target.applyOffset(it)
                unit
            }

            6 -> {
                val it = p1 as ConstraintAligner
                target.constrainStart(it)
                unit
            }

            7 -> {
                val it = p1 as ConstraintAligner
                // Aligns the top, start and end to anchorTarget with zero margins.
                val v = target.anchorTarget
                val v1 = ConstraintAligner.ZERO
                it.alignTop(v, 0f)
                it.alignStartAndEnd(v, 0f)
                unit
            }

            else -> {
                // Handles every caseIndex outside 0 to 7 and delegates to constrainEnd.
                val it = p1 as ConstraintAligner
                target.constrainEnd(it)
                unit
            }
        }
    }
}
