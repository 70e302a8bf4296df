package app.swap.ui

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RemoteViews
import android.widget.ScrollView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import activity.AssetLookup
import app.core.DensityUtils
import app.display.PortfolioPeriod
import app.enummap.ClickActionListener
import app.nav.BaseScreenController
import app.torrerel.air.airasframework.WidgetConfigurationWindow
import app.torrerel.air.widgets.priceWidget.PriceWidget
import app.ui.wallet.ConfigLambda
import app.ui3.ConstraintAnchorTarget
import app.ui3.DismissAnimation
import app.ui3.ThemedConstraintLayout
import app.ui4.BlurBackgroundView
import app.ui4.HeaderView
import app.walletconnect.pay.SignCallback
import java.util.concurrent.atomic.AtomicBoolean
import k6.ConfirmDialog
import layout.PresentAnimation
import layout.ShapeView
import localization.Strings
import ton.TonApiFetcher
import tonapi.TonApiCallbacks
import wallet.ErrorCode
import wallet.TokenInfo
import widget.PriceWidgetState

/**
 * The configuration screen of one price widget ([widgetId]), shown in its [configWindow]: the
 * chosen [token] and [period], the period's label over a preview of the widget in [widgetHost].
 * [updates] is set once a configuration has been saved for the widget.
 *
 * The content (the header, the token's and the period's fields, the token's icon by the period's
 * label, the preview) scrolls in [blurAnchor]; the save button ([contentAnchor]) sits at the bottom on a bar that
 * blurs the content under it ([blurBackgroundHolder]).
 */
class SwapScreen(
    @JvmField val configWindow: WidgetConfigurationWindow,
    @JvmField val widgetId: Int,
) : BaseScreenController(configWindow) {
    @JvmField var token: TokenInfo? = null
    @JvmField var period: PortfolioPeriod = PortfolioPeriod.DAY
    @JvmField val updates = AtomicBoolean(false)
    /** The chosen period over the preview; a tap opens the period menu, anchored to it. */
    @JvmField val titleView = PresentAnimation(configWindow)
    @JvmField val widgetHost = WidgetHost(configWindow)
    /** The chosen token's icon (bound when a token is picked). */
    @JvmField val assetView = ShapeView(configWindow)

    override val headerView: HeaderView =
        HeaderView(configWindow, Strings.localize("Price Widget"), "")

    /** The chosen token's name; read-only, a tap opens the asset picker. */
    @JvmField val dismissView = DismissAnimation(configWindow, this, false)
    /** The chosen period's name; read-only, a tap opens the period menu. */
    @JvmField val footerView = DismissAnimation(configWindow, this, false)

    /** Saves the configuration (ClickActionListener kind 2). */
    @JvmField val contentAnchor = ConstraintAnchorTarget(configWindow)

    /** The scrolling content, which the bar behind [contentAnchor] blurs. */
    val blurAnchor = ScrollView(configWindow)

    /** The bar behind the save button (SwapViewFactory kind 1), made when the views are set up. */
    @JvmField val blurBackgroundHolder: Lazy<BlurBackgroundView> =
        lazy { SwapViewFactory(configWindow, this, 1).invoke() as BlurBackgroundView }

    override val screenName: String
        get() = "PriceWidgetConfiguration"

    init {
        // The layouts place these by id.
        headerView.id = View.generateViewId()
        blurAnchor.id = View.generateViewId()
        for (field in arrayOf(dismissView, footerView)) {
            field.isFocusable = false
            field.isCursorVisible = false
            field.keyListener = null
        }
        dismissView.hint = Strings.localize("Select Token")
        dismissView.setOnClickListener { pickAsset() }
        footerView.setOnClickListener(DexSelectorClickListener(this, 1))
        titleView.setOnClickListener(DexSelectorClickListener(this, 1))
        contentAnchor.text = Strings.localize("Save")
        contentAnchor.setOnClickListener(ClickActionListener(contentAnchor, this, configWindow, 2))

        // Header, token field and period field (SwapViewFactory kind 0), then the token's icon
        // beside the period's label, then the preview.
        val column = LinearLayout(configWindow)
        column.orientation = LinearLayout.VERTICAL
        column.addView(SwapViewFactory(configWindow, this, 0).invoke() as ThemedConstraintLayout)
        val labelRow = LinearLayout(configWindow)
        labelRow.gravity = Gravity.CENTER_VERTICAL
        val iconSize = DensityUtils.dp(24)
        labelRow.addView(assetView, LinearLayout.LayoutParams(iconSize, iconSize))
        labelRow.addView(titleView)
        column.addView(labelRow)
        column.addView(widgetHost)
        blurAnchor.addView(column)
        refreshAssetViews()
    }

    override fun setupViews() {
        super.setupViews()
        val root = contentView()
        root.addView(blurAnchor, ConstraintLayout.LayoutParams(0, 0))
        root.addView(blurBackgroundHolder.value, ConstraintLayout.LayoutParams(-1, 0))
        root.addView(contentAnchor, ConstraintLayout.LayoutParams(0, contentAnchor.buttonHeight))
        root.setConstraints(SwapLayoutConstraints(this, 2))
    }

    /** Keeps the save button clear of the window's insets (SwapLayoutConstraints kind 1). */
    override fun onWindowReady() {
        super.onWindowReady()
        contentView().setConstraints(SwapLayoutConstraints(this, 1))
    }

    /**
     * Opens the picker of the swap's assets; the picked one becomes the widget's token
     * (SwapLayoutConstraints kind 0).
     */
    fun pickAsset() {
        val assets: List<*> = AssetLookup.tokens ?: emptyList<Any>()
        val picker = ConfirmDialog(configWindow, Strings.localize("Select Token"), assets, true, false, 96)
        picker.onSelected = SwapLayoutConstraints(this, 0)
        pushController(picker)
    }

    /** Shows the chosen token in its field, and the preview for it. */
    fun refreshAssetViews() {
        dismissView.setText(token?.getDisplayName() ?: "")
        assetView.visibility = if (token != null) View.VISIBLE else View.INVISIBLE
        updateContent()
    }

    /**
     * Shows the chosen period and redraws the preview from the widget's state; with a token, the preview
     * is drawn again from its price history for the period once that loads (SignCallback kind 2, whose
     * DeferredTask kind 0 keeps the answer for the token still chosen).
     */
    fun updateContent() {
        titleView.text = period.label()
        footerView.setText(period.label())
        val state = PriceWidgetState(widgetId)
        widgetHost.setWidget(PriceWidget().create(context, state, 250, 180, null, null))
        val token = token ?: return
        TonApiFetcher(token.slug, period.key, PriceWidget.baseCurrency().code).fetch(object : TonApiCallbacks {
            override fun onSuccess(result: Any) {
                SignCallback(state, this@SwapScreen, token.slug, result, token.symbol, 2).invoke(null)
            }

            override fun onError(error: Throwable) = showError(ErrorCode.UNKNOWN)
        })
    }

    /** Closes the window; its caller learns from the "ok" extra whether a configuration was saved. */
    fun dismiss() {
        ConfigLambda(22, configWindow).invoke(updates.get())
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
 * The widget's views for [state]: the symbol, and the last price of its points (in the base currency) with
 * its change over them; [title] and [subtitle], when given, replace them. The views are a two-line text
 * layout, so the preview size [width] x [height] (dp) does not change them.
 */
fun PriceWidget.create(
    context: Context,
    state: PriceWidgetState,
    width: Int,
    height: Int,
    title: String?,
    subtitle: String?,
): RemoteViews {
    val views = RemoteViews(context.packageName, android.R.layout.two_line_list_item)
    views.setTextViewText(android.R.id.text1, title ?: state.symbol ?: "")
    views.setTextViewText(android.R.id.text2, subtitle ?: PriceWidget.describe(state.prices, PriceWidget.baseCurrency()))
    return views
}
