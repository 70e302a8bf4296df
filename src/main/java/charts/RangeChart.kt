package charts

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.chart.LineChartView
import app.chart.RangeSliderView
import app.chart.ThumbLayoutTask

/**
 * The whole price history as a small line with a range slider over it: dragging a thumb (or the
 * band between them) reports the new start or end of the shown part, each as a fraction 0..1.
 */
class RangeChart(
    context: Context,
    onStartChanged: (Float) -> Unit,
    onEndChanged: (Float) -> Unit,
) : FrameLayout(context) {

    val chart = LineChartView(context, false).apply {
        setTouchEnabled(false)
    }

    val slider = RangeSliderView(context).apply {
        startListener = RangeSliderView.ValueListener { onStartChanged(it) }
        endListener = RangeSliderView.ValueListener { onEndChanged(it) }
    }

    /** The history the chart was last given ([time, price] pairs); the slider shows only for two or more. */
    var points: Array<Array<Double>>? = null

    init {
        id = View.generateViewId()
        addView(chart, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        addView(slider, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    /** Shows the slider when there is a range to pick from and places its thumbs on their values. */
    fun refresh() {
        slider.visibility = if ((points?.size ?: 0) > 1) View.VISIBLE else View.INVISIBLE
        slider.post(ThumbLayoutTask(slider, 0))
    }

    fun applyTheme() {
        chart.applyTheme()
    }
}
