package app.torrerel.air.widgets.priceWidget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.widget.RemoteViews
import app.core2.PrefsHolder
import org.json.JSONObject

/**
 * The price widget on the home screen. Each widget shows the token symbol and the last price of the
 * configuration saved for it under "widgetConfig.<widget id>" (see app.widgetconfig.WidgetConfig).
 */
class PriceWidget : AppWidgetProvider() {

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        updateWidgets(context, appWidgetManager, appWidgetIds) {}
    }

    /** Redraws each of [appWidgetIds] from its saved configuration, then runs [onComplete]. */
    fun updateWidgets(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray,
        onComplete: () -> Unit
    ) {
        for (appWidgetId in appWidgetIds) {
            val saved = PrefsHolder.prefs?.getString("widgetConfig.$appWidgetId", null)
            val config = saved?.let { JSONObject(it) }
            val views = RemoteViews(context.packageName, android.R.layout.simple_list_item_1)
            views.setTextViewText(android.R.id.text1, describe(config))
            appWidgetManager.updateAppWidget(appWidgetId, views)
        }
        onComplete()
    }

    /** "SYMBOL price" from the last [time, price] point that has a price; the symbol alone without one. */
    private fun describe(config: JSONObject?): String {
        if (config == null) return ""
        val symbol = config.optString("symbol", "")
        val prices = config.optJSONArray("prices") ?: return symbol
        for (i in prices.length() - 1 downTo 0) {
            val point = prices.optJSONArray(i) ?: continue
            if (point.length() > 1 && !point.isNull(1)) {
                return "$symbol ${point.getDouble(1)}"
            }
        }
        return symbol
    }
}
