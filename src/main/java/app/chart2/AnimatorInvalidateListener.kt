/*
 * Copies each animator frame's Float value into the shared transition holder, then invalidates
 * both chart views so they redraw at that progress.
 */
package app.chart2

import android.animation.ValueAnimator
import app.indicator.TransitionParams

internal class AnimatorInvalidateListener(
    private val holder: TransitionParams,
    private val chart: ChartSection,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        holder.progress = animation.animatedValue as Float
        chart.stackChartView.invalidate()
        chart.pieChartView.invalidate()
    }
}
