package market

import app.state.AppState
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Labels for the time of a chart point, as precise as the chart's period needs. */
object DateLabels {
    /**
     * A day's chart shows the time too; a year's or all time shows the year; the others show
     * month and day.
     */
    @JvmStatic
    fun format(date: Date, period: ChartPeriod): String {
        val pattern = when (period) {
            ChartPeriod.DAY, ChartPeriod.WEEK -> "MMM d, HH:mm"
            ChartPeriod.YEAR, ChartPeriod.ALL_TIME -> "MMM d, yyyy"
            else -> "MMM d"
        }
        return SimpleDateFormat(pattern, Locale(AppState.languageCode())).format(date)
    }
}
