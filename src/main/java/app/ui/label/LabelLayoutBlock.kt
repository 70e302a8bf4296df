/*
 * Dispatches AnimatedLabelView's layout and animation callbacks by caseIndex. Each case casts p1
 * to the type it expects, so a wrong argument throws ClassCastException, and every branch returns
 * Unit.
 */
package app.ui.label

import animators.AnimatorSetup
import animators.ViewAnimatorBuilder
import app.core.DensityUtils
import app.ui3.ConstraintAligner

/** Callbacks used by [AnimatedLabelView]; [caseIndex] selects which one runs. */
class LabelLayoutBlock(val owner: AnimatedLabelView, val caseIndex: Int) : functions.ActionCallback {
    override fun invoke(p1: Any?): Any? {
        val unit = Unit
        val owner = this.owner
        return when (caseIndex) {
            0 -> {
                val it = p1 as ConstraintAligner
                owner.applyLabelConstraints(it)
                unit
            }

            1 -> {
                val it = p1 as AnimatorSetup
                // Installs a case-3 block as the listener, so each animated Int reaches the else
                // branch below.
                it.listener = LabelLayoutBlock(owner, 3)
                unit
            }

            2 -> {
                val it = p1 as ViewAnimatorBuilder
                val d = owner.animDuration
                // The title animation lasts a quarter of the owner's duration, so 300 / 4 = 75ms.
                it.setDuration(d / 4)
                it.setTranslationY(-DensityUtils.dp(10f))
                it.setAlpha(0f)
                it.setScaleX(0.95f)
                it.setScaleY(0.95f)
                unit
            }

            else -> {
                // Any caseIndex other than 0 to 2 lands here and applies p1 as the pixel height.
                val it = p1 as Int
                val v = owner.getLayoutParams()
                v.height = it
                owner.setLayoutParams(v)
                unit
            }
        }
    }
}
