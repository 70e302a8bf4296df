/*
 * Builds a line chart view on the MPAndroidChart LineChart and sets it up entirely in the
 * constructor. The sparkLine flag picks the layout. It is either a padded plot with date labels
 * along the bottom, or a bare, edge-to-edge plot with no x-axis. Both layouts hide the y-axes,
 * legend and description. A custom renderer and a dashed guide marker handle drawing, and
 * applyTheme requests a redraw.
 */
package app.chart

import android.content.Context
import android.view.View
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import app.core.ColorUtils
import theme.ThemeColor
import theme.ThemeColors
import gesture.ChartGestureAdapter
import java.text.SimpleDateFormat
import java.util.Locale
import selection.ValueSelectionListener
import app.state.AppState
import app.ui3.ThemeAware
import pricing.PricePoint
import app.core.Dimens as Dimensions

class LineChartView(context: Context, sparkLine: Boolean) : LineChart(context),
    ThemeAware, OnChartValueSelectedListener {

    /**
     * Nullable listener for a highlighted price point; it stays null until a caller assigns one.
     */
    var onHighlightChange: ((PricePoint?) -> Unit)? = null

    /**
     * Month abbreviation plus two-digit day in the app's language, e.g. "Mar 05"; var so callers
     * can swap the pattern.
     */
    var dateFormat: SimpleDateFormat = SimpleDateFormat("MMM dd", Locale(AppState.languageCode()))

    init {
        id = View.generateViewId()
        description.isEnabled = false
        setTouchEnabled(true)
        setOnChartValueSelectedListener(this)
        setDrawGridBackground(false)

        if (sparkLine) {
            xAxis.setLabelCount(5)
            xAxis.position = XAxis.XAxisPosition.BOTTOM
            // The dp values are converted to pixels, so the 20/16 margins scale with screen
            // density and leave room for the axis labels.
            val horizontalOffset: Float = Dimensions.dp(20f)
            val verticalOffset: Float = Dimensions.dp(16f)
            setViewPortOffsets(horizontalOffset, verticalOffset, horizontalOffset, verticalOffset)

            xAxis.valueFormatter = AxisValueFormatter(this)
            xAxis.textColor = ColorUtils.resolve(ThemeColor.SecondaryText)

            xAxis.setDrawAxisLine(false)
            xAxis.setDrawGridLines(false)
        } else {
            // With zero offsets and no x-axis, the line fills the whole view.
            setViewPortOffsets(0f, 0f, 0f, 0f)
            xAxis.isEnabled = false
        }

        axisLeft.isEnabled = false
        axisLeft.spaceTop = Dimensions.dp(1f)
        axisLeft.spaceBottom = 0f

        axisRight.isEnabled = false

        legend.isEnabled = false

        setDoubleTapToZoomEnabled(false)

        setOnChartGestureListener(ChartGestureAdapter(21, this))

        setRenderer(LineChartRenderer(this, animator, viewPortHandler))

        setOnChartValueSelectedListener(ValueSelectionListener(22, this))

        // The marker is bound to this chart before it is installed, so it can position itself
        // relative to the chart.
        val markerView: MarkerView = DashedGuideView(context)
        markerView.setChartView(this)
        setMarker(markerView)

        // This runs last because applyTheme casts the renderer, which is only a LineChartRenderer
        // after setRenderer above.
        applyTheme()
    }

    override fun applyTheme() {
        // This cast holds only while the renderer set in init is kept. Installing another renderer
        // type would make it throw ClassCastException.
        val lineChartRenderer = renderer as LineChartRenderer

        ThemeColors.colorOf(ThemeColor.GroupedBackground)

        invalidate()
    }

    override fun onValueSelected(entry: Entry?, highlight: Highlight?) {}

    override fun onNothingSelected() {}
}
