package app.chart

import android.content.Context
import android.view.View
import app.core.ColorUtils
import theme.ThemeColor
import theme.ThemeColors
import gesture.ChartGestureAdapter
import java.text.SimpleDateFormat
import java.util.Locale
import selection.ValueSelectionListener
import app.article.web.KeyValueStorage
import app.ui3.ThemeAware
import app.core.Dimens as Dimensions

class LineChartView(context: Context, sparkLine: Boolean) : rf.d_2(context),
    ThemeAware, yf.d_2 {

    var onHighlightChange: ((Long?) -> Unit)? = null

    /**
     * The locale is read from stored settings once, at construction, so later language changes
     * need a new format.
     */
    var dateFormat: SimpleDateFormat = SimpleDateFormat("MMM dd", Locale(KeyValueStorage.language()))

    init {
        id = View.generateViewId()
        description.a = false
        setTouchEnabled(true)
        setOnChartValueSelectedListener(this)
        setDrawGridBackground(false)

        if (sparkLine) {
            xAxis.d(5)
            xAxis.x = 2
            // Offsets are in dp so they scale with screen density; the non-sparkline branch posts
            // zero offsets.
            val horizontalOffset: Float = Dimensions.dp(20f)
            val verticalOffset: Float = Dimensions.dp(16f)
            e1 = true
            post(rf.a_2(this, horizontalOffset, verticalOffset))

            xAxis.f = AxisValueFormatter(this)
            xAxis.e = ColorUtils.resolve(ThemeColor.SecondaryText)

            xAxis.p = false
            xAxis.o = false
        } else {
            e1 = true
            post(rf.a_2(this, 0f, 0f))
            xAxis.a = false
        }

        axisLeft.a = false
        axisLeft.y = Dimensions.dp(1f)
        axisLeft.z = 0f

        axisRight.a = false

        legend.a = false

        setDoubleTapToZoomEnabled(false)

        setOnChartGestureListener(ChartGestureAdapter(21, this))

        // refreshColors casts renderer to LineChartRenderer, so this must run before it and keep
        // that type.
        setRenderer(LineChartRenderer(this, animator, viewPortHandler))

        setOnChartValueSelectedListener(ValueSelectionListener(22, this))

        val markerView: sf.g_2 = DashedGuideView(context)
        markerView.setChartView(this)
        setMarker(markerView)

        refreshColors()
    }

    override fun refreshColors() {
        val lineChartRenderer = renderer as LineChartRenderer

        ThemeColors.colorOf(ThemeColor.GroupedBackground)

        invalidate()
    }

    override fun l(entry: tf.c_2?, highlight: vf.b_2?) {}

    override fun h() {}
}
