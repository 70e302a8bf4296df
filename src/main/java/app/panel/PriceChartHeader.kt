/*
 * Shows a token's current price, its percentage change and a small price line in a header cell,
 * and expands on tap into a larger chart with a range selector and a period selector. History
 * enters through updateData, refreshChart cuts it to the range held in startFraction and
 * endFraction, and bindChartData pushes the curve into the compact, detail and range charts while
 * updatePriceLabels rewrites the text. During an expand or collapse the live charts are hidden,
 * and updateProgress moves and fades bitmap snapshots of them on each spring frame. A refresh that
 * arrives during that animation or during a period change is held in pendingRefresh and replayed
 * once both have ended.
 */
package app.panel

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.state.AppState
import app.chart.LineChartView as PriceLineChart
import charts.RangeChart
import com.tonorganizationae.wallet.R
import drawables.RingDrawable
import currency.Currency2 as FiatCurrency
import host.HeaderHost
import java.math.BigInteger
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.max
import kotlin.math.roundToInt
import localization.Strings as Localizer
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.dynamicanimation.animation.FloatValueHolder
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import app.display.TextFormatUtils as Amounts
import market.ChartPeriod
import market.DateLabels
import pricing.PricePoint
import segmented.SegmentedControl
import app.wallet.ApiBridge as CurrencySettings
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import app.core2.ActionConfig as Corners
import theme.ThemeColor
import theme.ThemeColors
import timing.Debouncer
import wallet.TokenInfo
import app.wallet.ui2.FontWeight
import app.core.ColorUtils as Colors
import app.core.Dimens
import ui.ViewSnapshots
import app.core.ViewUtils
import app.ui3.CellView
import app.ui3.ThemedConstraintLayout as ConstraintContainer
import app.ui3.ConstraintAligner as ConstraintScope
import android.widget.FrameLayout as FrameView
import app.ui3.BaseView as Label
import app.ui3.ContainerView as RecyclerList
import app.ui3.ThemeAware as Themable

/**
 * The constructor arguments only seed the mutable properties of the same names, so a caller can
 * later swap the period callback or the height listener.
 */
class PriceChartHeader(
    recyclerView: RecyclerList,
    activePeriod: ChartPeriod,
    onSelectedPeriodChanged: ((ChartPeriod) -> Unit)?,
    heightChangeListener: HeaderHost?,
) : CellView(recyclerView.context, ConstraintLayout.LayoutParams(-1, -2), 0), Themable {

    /**
     * Token whose symbol picks the currency sign and whose price is shown when no history points
     * are visible; the labels expect it to be set by updateData first.
     */
    var priceData: TokenInfo? = null
    /**
     * Slice of dataToken inside the selected range, rebuilt by refreshChart; it is null whenever
     * dataToken is null.
     */
    private var visiblePriceData: Array<Array<Double>>? = null
    /**
     * Full history as rows of [time, price], where index 0 becomes the chart x and index 1 the y.
     * Null means no history yet and hides the charts; an empty array means a history with no
     * points and shows emptyLabel.
     */
    @JvmField var dataToken: Array<Array<Double>>? = null
    /**
     * Fraction from 0 to 1 of the history where the visible range starts; the range chart sets it
     * and selectPeriod resets it to 0.
     */
    var startFraction = 0f
    /**
     * Point highlighted in the detail chart. While it is non-null the labels show that point's
     * price and time instead of the latest price and its change.
     */
    var latestQuote: PricePoint? = null
    /**
     * Change in percent, rounded to two decimals, kept so the label color can be recomputed on a
     * theme change.
     */
    private var priceChangePercent: Double? = null
    /**
     * Set when a history arrived while animating or changing period; setAnimating and
     * setChangingPeriod clear it and redraw.
     */
    private var pendingRefresh = false
    private var animating = false
    private var expanded = false
    private var changingPeriod = false
    var activePeriod: ChartPeriod = activePeriod
    var onSelectedPeriodChanged: ((ChartPeriod) -> Unit)? = onSelectedPeriodChanged
    var heightChangeListener: HeaderHost? = heightChangeListener

    private val titleLabel by lazy {
        Label(context).apply {
            setTextStyle(14f, FontWeight.Regular)
            setTextColor(ThemeColor.SecondaryText)
        }
    }

    private val priceLabel by lazy {
        Label(context).apply {
            setTextStyle(28f, FontWeight.Regular)
            gravity = 17
        }
    }

    private val priceChangeLabel by lazy {
        Label(context).apply {
            setTextStyle(14f, FontWeight.Regular)
            setTextColor(ThemeColor.SecondaryText)
        }
    }

    /**
     * Starts at 90 degrees; each toggleExpanded adds 180 more, so the arrow flips direction with
     * every tap.
     */
    private val arrowIcon = AppCompatImageView(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintLayout.LayoutParams(Dimens.dp(24), Dimens.dp(24))
        setImageResource(R.drawable.ic_arrow_right_24)
        setColorFilter(ThemeColors.resolve(ThemeColor.SecondaryText), PorterDuff.Mode.SRC_IN)
        rotation = 90f
    }

    /**
     * Compact chart shown in the collapsed header; it starts transparent and is faded in by
     * refreshChart once data exists.
     */
    @JvmField val chartView = PriceLineChart(context, false).apply {
        setTouchEnabled(false)
        alpha = 0f
    }

    /**
     * Touch-enabled chart shown only in the expanded state; its highlight callback feeds
     * latestQuote.
     */
    private val detailChart = PriceLineChart(context, true).apply {
        visibility = View.INVISIBLE
        alpha = 0f
    }

    /**
     * True while no history is drawn. refreshChart runs its fade-out or fade-in only when the
     * visible data changes this flag.
     */
    var chartHidden = true

    /**
     * Holds a bitmap of chartView that stands in for it while the header animates.
     */
    private val chartSnapshot = AppCompatImageView(context).apply {
        id = View.generateViewId()
    }

    /**
     * Holds a bitmap of detailChart that stands in for it while the header animates.
     */
    private val detailSnapshot = AppCompatImageView(context).apply {
        id = View.generateViewId()
    }

    /**
     * Each drag of a range handle stores the new start or end fraction and redraws at once, so
     * labels and curves follow the selected range.
     */
    @JvmField val miniChart = RangeChart(
        context,
        { start ->
            startFraction = start
            refreshChart()
        },
        { end ->
            endFraction = end
            refreshChart()
        }
    ).apply {
        alpha = 0f
        visibility = View.INVISIBLE
    }

    /**
     * X position of emptyLabel at progress 0 in updateProgress; it stays at Float.MAX_VALUE unless
     * set from outside.
     */
    @JvmField var priceLabelX = Float.MAX_VALUE
    @JvmField val priceLabelWidth: Int
    @JvmField val priceLabelHeight: Int
    @JvmField val emptyLabel: Label

    /**
     * Measures the "No price data" text once, so updateProgress can center emptyLabel over the
     * chart without waiting for a layout pass.
     */
    init {
        val label = Label(context)
        label.setTextStyle(14f, FontWeight.Regular)
        label.setTextColor(ThemeColor.SecondaryText)
        label.text = Localizer.translate("No price data")
        priceLabelWidth = label.paint.measureText(label.text.toString()).roundToInt()
        val fontMetrics = label.paint.fontMetrics
        priceLabelHeight = (fontMetrics.bottom - fontMetrics.top).roundToInt()
        label.alpha = 0f
        label.visibility = View.GONE
        emptyLabel = label
    }

    /**
     * One label per entry of ChartPeriod.ALL, in the same order, so the index the control reports
     * maps straight back through ChartPeriod.ALL in selectPeriod.
     */
    private val periodSelector = SegmentedControl(context).apply {
        val periods = ChartPeriod.ALL
        periods.map { timePeriod ->
            val textView = Label(context)
            textView.layoutParams = ConstraintLayout.LayoutParams(0, -1)
            textView.setTextStyle(14f, null)
            textView.text = timePeriod.label()
            textView.gravity = 17
            addView(textView)
        }
        setOnSelectedOptionChangeCallback { index ->
            selectPeriod(index)
        }
        // Marks the period passed to the constructor as selected.
        SegmentedControl.select(periods.indexOf(activePeriod), this)
    }

    private val selectorContainer = FrameView(context).apply {
        setPadding(Dimens.dp(8), Dimens.dp(4), Dimens.dp(8), Dimens.dp(12))
        addView(periodSelector, ViewGroup.LayoutParams(-1, -1))
        // A clickable container takes the taps that land on it, so taps on the selector or its
        // padding do not reach the contentLayout toggle.
        setOnClickListener { }
        visibility = View.INVISIBLE
    }

    /**
     * Ring drawn inside borderIcon; applyTheme tints it.
     */
    private val borderDrawable = RingDrawable(Dimens.dpFloat(12f), Dimens.dpFloat(0.5f))
    @JvmField val iconSize = Dimens.dp(24)

    /**
     * Loading indicator. onChartHidden fades it in after a second without data, and refreshChart
     * fades it out and removes it once points arrive.
     */
    @JvmField val borderIcon = AppCompatImageView(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintLayout.LayoutParams(iconSize, iconSize)
        val padding = Dimens.dp(2)
        setPadding(padding, padding, padding, padding)
        setImageDrawable(borderDrawable)
        scaleType = ImageView.ScaleType.CENTER_INSIDE
        alpha = 0f
        visibility = View.GONE
    }

    /**
     * Keeps the pending indicator runnable and the handler that posted it, so refreshChart can
     * cancel it.
     */
    @JvmField val delayedRunner = Debouncer(4)

    @JvmField val contentLayout = ConstraintContainer(context).apply {
        addView(titleLabel)
        addView(priceLabel)
        addView(priceChangeLabel)
        addView(arrowIcon, ConstraintLayout.LayoutParams(Dimens.dp(24), Dimens.dp(24)))
        addView(chartView, ConstraintLayout.LayoutParams(Dimens.dp(119), Dimens.dp(24)))
        addView(detailChart, ConstraintLayout.LayoutParams(0, 0))
        addView(chartSnapshot, ConstraintLayout.LayoutParams(0, 0))
        addView(detailSnapshot, ConstraintLayout.LayoutParams(0, 0))
        addView(borderIcon)
        addView(emptyLabel)
        addView(miniChart, ConstraintLayout.LayoutParams(0, Dimens.dp(36)))
        addView(selectorContainer, ConstraintLayout.LayoutParams(0, Dimens.dp(46)))
        setConstraints {
            applyContentConstraints(it)
        }
        // Posted rather than run at once because onInitialize reads the parent's width.
        post {
            onInitialize()
        }
    }

    /**
     * Fraction from 0 to 1 of the history where the visible range ends; selectPeriod resets it to
     * 1.
     */
    var endFraction = 1f

    /**
     * The content starts at the 64 dp collapsed height, the same height animateTo uses as the
     * collapsed end.
     */
    init {
        addView(
            contentLayout,
            ConstraintLayout.LayoutParams(-1, Dimens.dp(64))
        )
        setConstraints {
            it.toTop(contentLayout, 0f)
        }
        contentLayout.setOnClickListener {
            toggleExpanded()
        }
        // Hovering a point switches updatePriceLabels into quote mode for that point.
        detailChart.onHighlightChange = { point ->
            latestQuote = point
            updatePriceLabels()
        }
    }

    /**
     * Declared last, so it still reads false if isInitialized is called before construction
     * reaches this line, for example from the superclass constructor.
     */
    private val initialized = true

    /**
     * Offsets are in dp. detailChart sits 52 dp from the top across the full width, and the range
     * chart sits 8 dp above the period selector, which is pinned to the bottom.
     */
    fun applyContentConstraints(scope: ConstraintScope) {
        scope.toTop(titleLabel, 10f)
        scope.toStart(titleLabel, 20f)
        scope.toTop(priceLabel, 30f)
        scope.toStart(priceLabel, 20f)
        ConstraintScope.alignVerticalTo(scope, priceChangeLabel, priceLabel)
        scope.connectStartToEnd(priceChangeLabel, priceLabel, 4f)
        scope.toTop(arrowIcon, 20f)
        scope.toEnd(arrowIcon, 16f)
        scope.toTop(chartView, 20f)
        scope.toEnd(chartView, 60f)
        scope.toTop(detailChart, 52f)
        scope.alignStartAndEnd(detailChart, 0f)
        scope.alignStartAndEnd(miniChart, 0f)
        scope.connectBottomToTop(miniChart, selectorContainer, 8f)
        scope.alignStartAndEnd(selectorContainer, 12f)
        scope.toBottom(selectorContainer, 0f)
    }

    /**
     * Taps are ignored while an animation runs, so the spring and the expanded flag cannot get out
     * of step.
     */
    fun toggleExpanded() {
        if (animating) {
            return
        }
        setAnimating(true)
        // Snapshots are taken before animateTo hides both charts, so the bitmaps hold the charts
        // as they looked before the tap.
        chartSnapshot.setImageBitmap(ViewSnapshots.capture(chartView))
        detailSnapshot.setImageBitmap(ViewSnapshots.capture(detailChart))
        val animator = ObjectAnimator.ofFloat(
            arrowIcon,
            "rotation",
            arrowIcon.rotation,
            arrowIcon.rotation + 180
        )
        animator.setDuration(300L)
        animator.start()
        // Collapsing starts from the current measured height and ends at the 64 dp collapsed
        // height.
        if (expanded) {
            animateTo(contentLayout.height.toFloat(), Dimens.dp(64).toFloat())
            return
        }
        // The expanded height matches the detail chart's aspect ratio. For example, if width minus
        // dp(20) is 784 px, integer math adds 784 * 79 / 392 = 158 px to dp(182).
        animateTo(
            Dimens.dp(64).toFloat(),
            Dimens.dp(182).toFloat() + (width - Dimens.dp(20)) * 79 / 392
        )
    }

    /**
     * Switches period, resets the range to the whole history and tells the listener. When a chart
     * is shown it also reloads with a null history: refreshChart then fades the chart out, and
     * onChartHidden ends the period change.
     */
    fun selectPeriod(index: Int) {
        activePeriod = ChartPeriod.ALL[index]
        startFraction = 0f
        endFraction = 1f
        if (!chartHidden) {
            setChangingPeriod(true)
            updateData(priceData!!, null, activePeriod)
        }
        onSelectedPeriodChanged?.invoke(activePeriod)
    }

    /**
     * Snaps every value to its final state, hides both snapshots and shows the real chart for that
     * state. setAnimating(false) runs last, so a deferred refresh draws into the chart that is now
     * visible.
     */
    fun finishExpandAnimation(isExpanded: Boolean, height: Float) {
        AppState.animationEnded()
        updateProgress(if (isExpanded) 1f else 0f, height, isExpanded)
        chartSnapshot.alpha = 0f
        detailSnapshot.alpha = 0f
        chartView.visibility = if (isExpanded) View.INVISIBLE else View.VISIBLE
        detailChart.visibility = if (isExpanded) View.VISIBLE else View.INVISIBLE
        expanded = isExpanded
        setAnimating(false)
    }

    /**
     * Runs after the hide fade-out, or at once when nothing was visible. Clearing changingPeriod
     * first may run a deferred refresh, and if that refresh brought a history, dataToken is no
     * longer null and the method stops here.
     */
    fun onChartHidden(curveData: LineData) {
        setChangingPeriod(false)
        val points = dataToken
        if (points != null) {
            return
        }
        // Shows the loading indicator only if no data arrives within a second
        val runner = delayedRunner
        // A second hide within the second does not schedule a second indicator.
        if (runner.pending == null) {
            val handler = runner.handler
            val task = Runnable {
                ViewUtils.fadeIn(borderIcon)
            }
            runner.pending = task
            handler.postDelayed(task, 1000L)
        }
        bindChartData(curveData)
    }

    /**
     * Sends one curve to both the compact and the detail chart. The range chart gets its own
     * thinner curve built from the whole dataToken, not the selected slice, so its handles span
     * the full period.
     */
    private fun bindChartData(curveData: LineData) {
        chartView.setData(curveData)
        chartView.invalidate()
        detailChart.setData(curveData)
        detailChart.invalidate()
        // Ordinal 0 uses hours and minutes, ordinal 5 adds the year and every other period uses
        // month and day. The formatter uses the app's language, not the device locale.
        val pattern = when (activePeriod.ordinal) {
            0 -> "HH:mm"
            5 -> "MMM d, yyyy"
            else -> "MMM d"
        }
        val language = AppState.languageCode()
        val locale = Locale(language)
        detailChart.dateFormat = SimpleDateFormat(pattern, locale)
        // Ordinal 5 gets 3 axis labels because its dates are longer; the rest get 5.
        when (activePeriod.ordinal) {
            5 -> detailChart.xAxis.setLabelCount(3)
            else -> detailChart.xAxis.setLabelCount(5)
        }
        val range = miniChart
        val points = dataToken
        val chart = range.chart
        range.points = points
        val entries = ArrayList<Entry>()
        if (points != null) {
            for (point in points) {
                entries.add(Entry(point[0].toFloat(), point[1].toFloat()))
            }
        }
        val curve = LineDataSet(entries, "").apply {
            setLineWidth(1f)
            setColor(ThemeColors.resolve(ThemeColor.Tint))
            setDrawCircles(false)
            setDrawValues(false)
            setDrawHorizontalHighlightIndicator(false)
            setDrawVerticalHighlightIndicator(false)
            mode = LineDataSet.Mode.CUBIC_BEZIER
        }
        chart.setData(LineData(curve))
        chart.invalidate()
        range.refresh()
    }

    /**
     * While animating, the content gets a plain rounded background with no ripple. Afterwards the
     * ripple returns and a held refresh runs, unless a period change is still in progress.
     */
    private fun setAnimating(value: Boolean) {
        animating = value
        if (value) {
            ViewUtils.setRoundedBackground(
                contentLayout,
                ThemeColors.resolve(ThemeColor.Background),
                Dimens.dpFloat(Corners.cornerRadius),
                false
            )
            return
        }
        contentLayout.setRippleBackground(
            ThemeColors.resolve(ThemeColor.SecondaryBackground),
            Dimens.dpFloat(Corners.cornerRadius), null
        )
        if (!changingPeriod && pendingRefresh) {
            pendingRefresh = false
            this.refreshChart()
        }
    }

    /**
     * Clearing the flag replays a held refresh, but only when no expand or collapse animation is
     * still running.
     */
    private fun setChangingPeriod(value: Boolean) {
        changingPeriod = value
        if (!changingPeriod && !animating && pendingRefresh) {
            pendingRefresh = false
            this.refreshChart()
        }
    }

    /**
     * The detail chart height is dp(28) plus the same width * 79 / 392 ratio that toggleExpanded
     * adds to the expanded height.
     */
    override fun onInitialize() {
        val params = detailChart.layoutParams
        val parentView = parent as ViewGroup
        val chartHeight = ((parentView.width.toFloat() - Dimens.dp(20)) * 79f / 392f).toInt()
        params.height = Dimens.dp(28) + chartHeight
        detailChart.layoutParams = params
    }

    /**
     * Stores the token, history and period, then draws or defers. applyTheme runs each time so
     * colors follow the new data.
     */
    fun updateData(token: TokenInfo, priceHistory: Array<Array<Double>>?, activePeriod: ChartPeriod) {
        priceData = token
        dataToken = priceHistory
        this.activePeriod = activePeriod
        // A real history arriving mid-animation or mid-period-change is only stored.
        // It is drawn once setAnimating(false) and setChangingPeriod(false) have both run. A null
        // history is not deferred, because the hide path it triggers is what ends the period
        // change.
        if (priceHistory != null && (animating || changingPeriod)) {
            pendingRefresh = true
        } else {
            refreshChart()
        }
        applyTheme()
    }

    /**
     * Progress measures how far the header is expanded, 0 collapsed and 1 expanded, in both
     * directions, because animateTo normalizes it that way. It resizes the content, reports the
     * height, and crossfades and moves the two snapshots.
     */
    fun updateProgress(progress: Float, height: Float, expanding: Boolean) {
        val contentParams = contentLayout.layoutParams
        contentParams.height = height.roundToInt()
        contentLayout.layoutParams = contentParams
        // The host receives the direction and the new pixel height on every frame, so it can
        // relayout around the header.
        heightChangeListener?.invoke(expanding, contentParams.height)
        val full = 1f
        val remaining = full - progress
        // The compact snapshot fades out as the detail snapshot fades in, capped by each chart's
        // own alpha, so a chart hidden for lack of data stays hidden.
        chartSnapshot.alpha = Math.min(remaining, chartView.alpha)
        detailSnapshot.alpha = Math.min(progress, detailChart.alpha)
        // Interpolates the snapshot frame between the compact and the expanded chart
        val snapshotParams = chartSnapshot.layoutParams
        // At progress 0 the snapshot has the compact chart's size. At progress 1 it is the detail
        // chart minus dp(20) in width and dp(16) in height.
        snapshotParams.width =
            ((detailChart.width - Dimens.dp(20) - chartView.width) * progress).roundToInt() + chartView.width
        snapshotParams.height =
            ((detailChart.height - Dimens.dp(16) - chartView.height) * progress).roundToInt() + chartView.height
        chartSnapshot.layoutParams = snapshotParams
        chartSnapshot.x = chartView.x * remaining
        chartSnapshot.y = (detailChart.y - chartView.y) * progress + chartView.y
        val detailParams = detailSnapshot.layoutParams
        // This scale reaches 1 at full expansion, so detailSnapshot then matches detailChart's
        // full size and shrinks its margins in step at smaller sizes.
        val widthScale = snapshotParams.width / (detailChart.width - Dimens.dpFloat(20f))
        detailParams.width = (Dimens.dp(20) * widthScale).roundToInt() + snapshotParams.width
        detailParams.height = (Dimens.dp(16) * widthScale).roundToInt() + snapshotParams.height
        detailSnapshot.layoutParams = detailParams
        detailSnapshot.x = chartSnapshot.x
        detailSnapshot.y = chartSnapshot.y
        if (chartSnapshot.width != 0) {
            borderIcon.x = Dimens.dp(10) * progress +
                ((chartSnapshot.width - iconSize) / (full + progress) + chartSnapshot.x)
            borderIcon.y = Dimens.dp(31) * progress +
                (chartSnapshot.y + (chartSnapshot.height - iconSize) / 2 - Dimens.dp(4))
        }
        if (chartSnapshot.width != 0) {
            // emptyLabel slides from priceLabelX at progress 0 to the center of the snapshot,
            // shifted by dp(10), at progress 1.
            val startX = priceLabelX
            emptyLabel.x = (chartSnapshot.x + (chartSnapshot.width - priceLabelWidth) / 2 + Dimens.dp(10) - startX) *
                progress + startX
            emptyLabel.y = Dimens.dp(27) * progress +
                (chartSnapshot.y + (chartSnapshot.height - priceLabelHeight) / 2)
        }
        // The selector stays transparent until progress 0.7 and reaches alpha 1 at 0.9. The range
        // chart starts at 0.6 and reaches 1 at full expansion, (1 - 0.6) * 5 / 2.
        val fadeFactor = 5f
        selectorContainer.alpha = max(0f, progress - 0.7f) * fadeFactor
        miniChart.alpha = max(0f, progress - 0.6f) * fadeFactor / 2
        selectorContainer.visibility = if (selectorContainer.alpha > 0f) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Slices the history to the selected range, updates the labels and builds the filled main
     * curve. It then either hides the charts (no history), reveals them (history after a hidden
     * state) or only rebinds.
     */
    fun refreshChart() {
        val list = ArrayList<Entry>()
        val rawData = dataToken
        val startIdx = startFraction
        val endIdx = endFraction
        // Keeps only the part of the history inside the selected range
        val visible: Array<Array<Double>>? = when {
            rawData == null -> null
            rawData.isEmpty() -> emptyArray()
            else -> {
                val total = rawData.size.toFloat()
                val lastIndex = rawData.size - 1
                // With 10 points, a start of 0.25 and an end of 1, startPos is 2 and endPos is 10
                // clamped to 9, so 8 points stay. A start and end both at 0.5 give 5 and 5, which
                // yields an empty range.
                val startPos = (startIdx * total).toInt().coerceIn(0, lastIndex)
                val endPos = (endIdx * total).toInt().coerceIn(0, lastIndex)
                if (startPos < endPos) {
                    rawData.slice(startPos..endPos).toTypedArray()
                } else {
                    emptyArray()
                }
            }
        }
        visiblePriceData = visible
        if (visible != null) {
            for (pair in visible) {
                list.add(Entry(pair[0].toFloat(), pair[1].toFloat()))
            }
        }
        // Called before the curve is built, so the price label already shows the last point of the
        // new slice.
        updatePriceLabels()
        val curve = LineDataSet(list, "").apply {
            setLineWidth(2f)
            setColor(ThemeColors.resolve(ThemeColor.Tint))
            setDrawCircles(false)
            setDrawValues(false)
            setDrawHorizontalHighlightIndicator(false)
            setDrawVerticalHighlightIndicator(false)
            setDrawFilled(true)
            fillDrawable = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(Colors.withAlpha(ThemeColors.resolve(ThemeColor.Tint), 51), 0)
            ).apply {
                gradientType = GradientDrawable.LINEAR_GRADIENT
            }
            mode = LineDataSet.Mode.CUBIC_BEZIER
        }
        val curveData = LineData(curve)
        val token = visiblePriceData
        // Only a null history reaches this branch; an empty history or an empty range still takes
        // the reveal path below.
        if (token == null) {
            if (!chartHidden) {
                chartHidden = true
                // Fades out whichever of the two charts is visible (visibility 0 is View.VISIBLE),
                // plus the range chart and emptyLabel when they are visible.
                val animators = listOfNotNull(
                    when {
                        chartView.visibility == 0 -> ViewUtils.fadeOutAnimator(chartView)
                        detailChart.visibility == 0 -> ViewUtils.fadeOutAnimator(detailChart)
                        else -> null
                    },
                    if (miniChart.visibility == 0) ViewUtils.fadeOutAnimator(miniChart) else null,
                    if (emptyLabel.visibility == 0) ViewUtils.fadeOutAnimator(emptyLabel) else null
                )
                // With nothing to fade, the hide completes at once.
                if (animators.isEmpty()) {
                    onChartHidden(curveData)
                    return
                }
                val set = AnimatorSet()
                set.setDuration(150L)
                set.playTogether(animators)
                set.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        AppState.animationEnded()
                    }
                })
                set.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        onChartHidden(curveData)
                    }
                })
                // The start and end calls bracket the fade so AppState knows an animation is
                // running.
                AppState.animationStarted()
                set.start()
                return
            }
            // The chart was already hidden, so the empty curve is bound without any fade.
            bindChartData(curveData)
            return
        }
        // Data arrived, so a scheduled loading indicator is cancelled before it can appear, and a
        // visible one is faded out.
        val runner = delayedRunner
        val pending = runner.pending
        if (pending != null) {
            runner.handler.removeCallbacks(pending)
        }
        runner.pending = null
        ViewUtils.fadeOut(borderIcon, onEnd = {
            borderIcon.visibility = View.GONE
        })
        bindChartData(curveData)
        // The reveal runs only on the transition from hidden to shown; later range changes just
        // rebind.
        if (chartHidden) {
            chartHidden = false
            var chartAnimator: ObjectAnimator?
            if (chartView.visibility == 0) {
                chartView.alpha = 0f
                val points = dataToken
                // The range chart appears only when the history has at least one point.
                miniChart.visibility = if (points != null && points.isNotEmpty()) View.VISIBLE else View.GONE
                chartAnimator = ViewUtils.fadeInAnimator(chartView)
            } else {
                chartView.alpha = 1f
                chartAnimator = null
            }
            val miniAnimator: ObjectAnimator?
            if (detailChart.visibility == 0) {
                detailChart.alpha = 0f
                chartAnimator = ViewUtils.fadeInAnimator(detailChart)
                val points = dataToken
                miniChart.visibility = if (points != null && points.isNotEmpty()) View.VISIBLE else View.GONE
                miniAnimator = if (miniChart.visibility == 0) ViewUtils.fadeInAnimator(miniChart) else null
            } else {
                detailChart.alpha = 1f
                miniAnimator = null
            }
            val points = dataToken
            // emptyLabel is shown only for a history that exists but is empty; an empty range over
            // a non-empty history does not show it.
            emptyLabel.visibility = if (points != null && points.isEmpty()) View.VISIBLE else View.GONE
            val animators = listOfNotNull(
                chartAnimator,
                miniAnimator,
                if (emptyLabel.visibility == 0) ViewUtils.fadeInAnimator(emptyLabel) else null
            )
            // The AppState bracket ends on either completion or cancellation of the fade-in.
            if (!animators.isEmpty()) {
                val set = AnimatorSet()
                set.setDuration(150L)
                set.playTogether(animators)
                set.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        AppState.animationEnded()
                    }
                })
                set.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationCancel(animation: Animator) {
                        AppState.animationEnded()
                    }
                })
                AppState.animationStarted()
                set.start()
            }
        }
    }

    /**
     * Without a quote it shows the last visible price and the change from the first non-zero
     * price. With a quote it shows the quoted price and its formatted time.
     */
    fun updatePriceLabels() {
        // The base currency sign is used unless the token itself is the base currency, in which
        // case prices are shown in USD.
        val str = if (priceData?.symbol != CurrencySettings.baseCurrency.code) {
            CurrencySettings.baseCurrency.symbol()
        } else {
            FiatCurrency.USD.symbol()
        }
        val visible = visiblePriceData
        // The last visible point wins; the token's own price is used only when no points are
        // visible.
        val price: Double? = if (visible != null && visible.isNotEmpty()) {
            visible.last()[1]
        } else {
            priceData!!.price
        }
        val series = visiblePriceData ?: dataToken
        // The first non-zero price is the base for the change, so a leading zero does not cause a
        // division by zero.
        val firstPrice: Double? = series?.firstOrNull { it[1] != 0.0 }?.get(1)
        val quote = latestQuote
        if (quote == null) {
            // Prices are scaled to 9 decimal places and shown with at least 2 fraction digits.
            val units: BigInteger? = if (price != null) Amounts.scaleToBigInteger(price, 9) else null
            val priceText = if (units != null) {
                val digits = Amounts.computeFractionDigits(9, units)
                Amounts.formatCurrencyValue(units, 9, str, if (digits < 2) 2 else digits, false, false, true, 0)
            } else {
                null
            }
            priceLabel.text = priceText
            if (priceData != null) {
                val change = if (firstPrice != null) {
                    // This rounds to two decimals in percent. For example, from 2.0 to 2.05: 0.025
                    // * 10000 = 250, rint gives 250, and 250 / 100 = 2.5%.
                    Math.rint((price!! - firstPrice) / firstPrice * 10000) / 100
                } else {
                    null
                }
                priceChangePercent = change
                if (change != null) {
                    if (priceChangeLabel.alpha == 0f) {
                        ViewUtils.fadeIn(priceChangeLabel)
                    }
                    val sign = when {
                        // A U+200A hair space separates the sign from the absolute value, giving
                        // for example "+ 2.5%" with a thin gap.
                        priceChangePercent!! > 0.0 -> "+\u200a"
                        priceChangePercent!! < 0.0 -> "-\u200a"
                        else -> ""
                    }
                    priceChangeLabel.text = StringBuilder()
                        .append(sign)
                        .append(Math.abs(priceChangePercent!!))
                        .append('%')
                        .toString()
                    priceChangeLabel.setTextColor(
                        ThemeColors.resolve(
                            when {
                                priceChangePercent!! > 0.0 -> ThemeColor.Green
                                priceChangePercent!! < 0.0 -> ThemeColor.Red
                                else -> ThemeColor.SecondaryText
                            }
                        )
                    )
                } else {
                    priceChangeLabel.alpha = 0f
                    priceChangeLabel.text = null
                }
            } else {
                priceChangeLabel.alpha = 0f
                priceChangeLabel.text = null
            }
        } else {
            // A quote uses the token's own decimals, falling back to 9, and shows two more
            // fraction digits than the value needs, capped at the token's decimals.
            var decimals = 9
            val token = priceData
            if (token != null) {
                decimals = token.decimals
            }
            val units = Amounts.scaleToBigInteger(quote.price, decimals)!!
            val digits = Amounts.computeFractionDigits(decimals, units) + 2
            priceLabel.text = Amounts.formatCurrencyValue(units, decimals, str, if (digits > decimals) decimals else digits, false, false, true, 0)
            // Quote times are in seconds and Date expects milliseconds.
            val time = latestQuote!!.time.toLong() * 1000
            priceChangeLabel.text = DateLabels.format(Date(time), activePeriod)
        }
        updatePriceChangeColor()
    }

    /**
     * Drives the height with a spring from one height to the other. Its damping ratio of 1 is
     * critically damped, so the height approaches the target without bouncing. Both real charts
     * are hidden for the whole run, and only the snapshots move.
     */
    fun animateTo(from: Float, to: Float) {
        val expanding = to > from
        val spring = SpringAnimation(FloatValueHolder())
        spring.setStartValue(from)
        val force = SpringForce(to)
        force.dampingRatio = 1f
        force.stiffness = 500f
        spring.spring = force
        // Progress is normalized so that it always means how far the header is expanded.
        // Collapsing therefore runs from 1 down to 0 while the height falls.
        spring.addUpdateListener { _, value, _ ->
            val progress = if (expanding) (value - from) / (to - from) else (value - to) / (from - to)
            updateProgress(progress, value, expanding)
        }
        spring.addEndListener { _, _, value, _ ->
            finishExpandAnimation(expanding, value)
        }
        chartView.visibility = View.INVISIBLE
        detailChart.visibility = View.INVISIBLE
        AppState.animationStarted()
        spring.start()
    }

    /**
     * Reapplies every color from the current theme. The ripple background is skipped while an
     * animation runs, matching the plain background setAnimating sets.
     */
    override fun applyTheme() {
        setBackgroundColor(ThemeColors.resolve(ThemeColor.SecondaryBackground))
        val background = ThemeColors.resolve(ThemeColor.Background)
        val radius = Dimens.dpFloat(Corners.cornerRadius)
        ViewUtils.setRoundedBackground(contentLayout, background, radius, false)
        if (!animating) {
            contentLayout.setRippleBackground(
                ThemeColors.resolve(ThemeColor.SecondaryBackground),
                Dimens.dpFloat(Corners.cornerRadius), null
            )
        }
        titleLabel.setTextColor(ThemeColors.resolve(ThemeColor.SecondaryText))
        priceLabel.setTextColor(ThemeColors.resolve(ThemeColor.PrimaryText))
        borderDrawable.setColor(ThemeColors.resolve(ThemeColor.Tint))
        updatePriceChangeColor()
        miniChart.applyTheme()
        periodSelector.`invalidate$ui_release`()
    }

    /**
     * With no quote, a positive change is green, a negative one red and exactly zero the secondary
     * text color. A shown quote always uses the secondary color.
     */
    fun updatePriceChangeColor() {
        val color = if (latestQuote == null) {
            val percent = priceChangePercent
            if (percent == null || percent != 0.0) {
                ThemeColors.resolve(
                    if ((priceChangePercent ?: 0.0) > 0.0) ThemeColor.Green else ThemeColor.Red
                )
            } else {
                ThemeColors.resolve(ThemeColor.SecondaryText)
            }
        } else {
            ThemeColors.resolve(ThemeColor.SecondaryText)
        }
        priceChangeLabel.setTextColor(color)
    }

    /**
     * Lets callers tell whether construction has finished.
     */
    fun isInitialized(): Boolean {
        return initialized
    }

    companion object {
        /** A tap on the header toggles between the compact and the expanded chart. */
        @JvmStatic
        fun handleClick(header: PriceChartHeader) {
            header.toggleExpanded()
        }
    }
}
