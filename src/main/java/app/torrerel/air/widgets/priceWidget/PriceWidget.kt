package app.torrerel.air.widgets.priceWidget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.os.Handler
import android.os.Looper
import app.core2.PrefsHolder
import app.display.PortfolioPeriod
import app.swap.ui.create
import currency.Currency2
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger
import org.json.JSONArray
import org.json.JSONObject
import ton.TonApiFetcher
import tonapi.TonApiCallbacks
import widget.PriceWidgetState

/**
 * The price widget on the home screen. Each widget shows the token, its last price and its change over the
 * period of the configuration saved for it under "widgetConfig.<widget id>" (see app.widgetconfig.WidgetConfig
 * and quote.QuoteRequest: the token's JSON, the period's key, the price points and the currency, as "symbol",
 * that they are in).
 */
class PriceWidget : AppWidgetProvider() {

    /** Draws each widget from its saved configuration. */
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        for (appWidgetId in appWidgetIds) {
            draw(context, appWidgetManager, appWidgetId, config(appWidgetId))
        }
    }

    /**
     * Refreshes each of [appWidgetIds]: fetches its token's price history for its period again, in the base
     * currency, saves it and redraws the widget (the saved points when the fetch fails); then runs [onComplete],
     * once every widget is drawn. Runs on the main thread, where the SDK answers.
     */
    fun updateWidgets(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray,
        onComplete: () -> Unit
    ) {
        Handler(Looper.getMainLooper()).post {
            val left = AtomicInteger(appWidgetIds.size)
            if (appWidgetIds.isEmpty()) onComplete()
            for (appWidgetId in appWidgetIds) {
                val config = config(appWidgetId)
                val done = {
                    draw(context, appWidgetManager, appWidgetId, config)
                    if (left.decrementAndGet() == 0) onComplete()
                }
                val slug = config?.optJSONObject("token")?.optString("slug", null)
                if (config == null || slug == null) {
                    done()
                    continue
                }
                val currency = baseCurrency()
                val period = config.optString("period", PortfolioPeriod.DAY.key)
                TonApiFetcher(slug, period, currency.code).fetch(object : TonApiCallbacks {
                    override fun onSuccess(result: Any) {
                        val prices = JSONArray()
                        for (point in result as Array<*>) prices.put(JSONArray((point as Array<*>).map { it ?: JSONObject.NULL }))
                        config.put("prices", prices).put("symbol", currency.code).put("lastUpdated", System.currentTimeMillis())
                        PrefsHolder.prefs?.edit()?.putString("widgetConfig.$appWidgetId", config.toString())?.apply()
                        done()
                    }

                    override fun onError(error: Throwable) = done()
                })
            }
        }
    }

    private fun config(appWidgetId: Int): JSONObject? =
        PrefsHolder.prefs?.getString("widgetConfig.$appWidgetId", null)?.let { JSONObject(it) }

    /** The widget's views: its token's symbol over its last price and its change, in the currency saved with them. */
    private fun draw(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int, config: JSONObject?) {
        val state = PriceWidgetState(appWidgetId)
        state.symbol = config?.optJSONObject("token")?.optString("symbol", null)
        val points = config?.optJSONArray("prices")
        state.prices = (0 until (points?.length() ?: 0)).map { i ->
            val point = points!!.getJSONArray(i)
            arrayOf(point.getDouble(0), if (point.isNull(1)) null else point.getDouble(1))
        }
        val currency = currency(config?.optString("symbol"))
        appWidgetManager.updateAppWidget(appWidgetId, create(context, state, 250, 180, null, describe(state.prices, currency)))
    }

    companion object {
        /** The base currency that the app keeps for its widgets (USD until one is chosen). */
        @JvmStatic
        fun baseCurrency(): Currency2 = currency(PrefsHolder.prefs?.getString("baseCurrency", null))

        /** The currency of the code (USD for none, or one unknown). */
        private fun currency(code: String?): Currency2 = Currency2.values().firstOrNull { it.code == code } ?: Currency2.USD

        /** "$3.20  +6.67%": the last price of the points, and its change since the first priced point. */
        @JvmStatic
        fun describe(points: List<Array<Double?>>?, currency: Currency2): String {
            val prices = points.orEmpty().mapNotNull { it.getOrNull(1) }
            if (prices.isEmpty()) return ""
            val price = String.format(Locale.US, "%.2f", prices.last())
            val amount = if (currency.sign in Currency2.postfixCurrencies) "$price ${currency.sign}" else "${currency.sign}$price"
            return if (prices.first() == 0.0) amount
            else amount + String.format(Locale.US, "  %+.2f%%", (prices.last() / prices.first() - 1) * 100)
        }
    }
}
