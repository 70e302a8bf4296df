package app.swap.ui

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RemoteViews
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import app.display.PortfolioPeriod
import app.nav.BaseScreenController
import app.torrerel.air.widgets.priceWidget.PriceWidget
import java.util.concurrent.atomic.AtomicBoolean
import wallet.ErrorCode
import wallet.TokenInfo
import widget.PriceWidgetState

/**
 * The configuration screen of one price widget ([widgetId]): the chosen [token] and [period], a
 * title with the period, and a preview of the widget in [widgetHost]. [updates] is set once a
 * configuration has been saved for the widget.
 */
class SwapScreen(context: Context, @JvmField val widgetId: Int) : BaseScreenController(context) {
    @JvmField var token: TokenInfo? = null
    @JvmField var period: PortfolioPeriod = PortfolioPeriod.DAY
    @JvmField val updates = AtomicBoolean(false)
    @JvmField val titleView: TextView = AppCompatTextView(context)
    @JvmField val widgetHost = WidgetHost(context)

    override val screenName: String
        get() = "PriceWidgetConfiguration"

    init {
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        layout.addView(titleView)
        layout.addView(widgetHost)
        contentView().addView(layout)
        updateContent()
    }

    /** Shows the chosen period and redraws the preview from the widget's state. */
    fun updateContent() {
        titleView.text = period.label()
        widgetHost.setWidget(PriceWidget().create(context, PriceWidgetState(widgetId), 250, 180, null, null))
    }

    fun showError(error: ErrorCode) {
        Toast.makeText(context, error.message(), Toast.LENGTH_SHORT).show()
    }
}

/** Shows a widget's RemoteViews inside the app, as a preview. */
class WidgetHost(context: Context) : FrameLayout(context) {
    fun setWidget(views: RemoteViews) {
        removeAllViews()
        val view: View = views.apply(context, this)
        addView(view)
    }
}

/**
 * The widget's views for [state]: the symbol and the last price of its points; [title] and
 * [subtitle], when given, replace them. The views are a two-line text layout, so the preview size
 * [width] x [height] (dp) does not change them.
 */
fun PriceWidget.create(
    context: Context,
    state: PriceWidgetState,
    width: Int,
    height: Int,
    title: String?,
    subtitle: String?,
): RemoteViews {
    val views = RemoteViews(context.packageName, android.R.layout.simple_list_item_2)
    val lastPrice = state.prices?.lastOrNull { it.size > 1 && it[1] != null }?.get(1)
    views.setTextViewText(android.R.id.text1, title ?: state.symbol ?: "")
    views.setTextViewText(android.R.id.text2, subtitle ?: lastPrice?.toString() ?: "")
    return views
}
