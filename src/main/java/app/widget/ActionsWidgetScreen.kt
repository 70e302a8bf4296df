package app.widget

import android.appwidget.AppWidgetManager
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.constraintlayout.widget.ConstraintLayout
import app.core2.PrefsHolder
import app.nav.BaseScreenController
import app.swap.ui.WidgetHost
import app.torrerel.air.airasframework.WidgetConfigurationWindow
import app.torrerel.air.widgets.actionsWidget.ActionsWidget
import app.ui.wallet.ConfigLambda
import app.ui3.ConstraintAnchorTarget
import app.ui4.HeaderView
import app.widget.style.StyleConfig
import app.widget.style.ThemeStyle
import app.widget.theme.ThemeSelectorView
import localization.Strings
import org.json.JSONObject
import windows.WidgetConfigurationAction

/**
 * The configuration screen of one actions widget ([widgetId]), shown in its [configWindow]: the theme
 * picker (Vivid or Neutral, each drawn as the widget in it), the Preview of the widget in the picked theme,
 * and Save, which keeps the theme for the widget (under "widgetConfig.<widget id>", read by
 * ActionsWidget.style), draws the widget and closes the window (ConfigLambda kind 22).
 */
class ActionsWidgetScreen(
    @JvmField val configWindow: WidgetConfigurationWindow,
    @JvmField val widgetId: Int,
) : BaseScreenController(configWindow) {
    @JvmField val selector = ThemeSelectorView(configWindow)
    @JvmField val preview = WidgetHost(configWindow)
    @JvmField val saveButton = ConstraintAnchorTarget(configWindow)
    /** The theme that the preview shows. */
    private var shown: ThemeStyle? = null

    override val headerView: HeaderView = HeaderView(configWindow, Strings.localize("Actions Widget"), "")

    override val screenName: String
        get() = "ActionsWidgetConfiguration"

    override fun setupViews() {
        super.setupViews()
        val column = LinearLayout(configWindow)
        column.orientation = LinearLayout.VERTICAL
        column.addView(headerView)
        column.addView(selector)
        column.addView(WidgetConfigurationAction(configWindow, 2).invoke() as View)
        column.addView(preview)
        saveButton.text = Strings.localize("Save")
        saveButton.setOnClickListener { save(selector.selectedStyle) }
        column.addView(saveButton, LinearLayout.LayoutParams(-1, saveButton.buttonHeight))
        val scroll = ScrollView(configWindow)
        scroll.addView(column)
        contentView().addView(scroll, ConstraintLayout.LayoutParams(-1, -1))
        // A pick restyles the options (their labels' fonts), which lays them out again: the preview follows.
        selector.viewTreeObserver.addOnGlobalLayoutListener { showPreview() }
        showPreview()
    }

    private fun showPreview() {
        if (shown == selector.selectedStyle) return
        shown = selector.selectedStyle
        preview.setWidget(ActionsWidget().buildPreview(configWindow, StyleConfig(selector.selectedStyle, null, null, null, null), true))
    }

    /** Keeps the theme for the widget, draws the widget in it and closes the window. */
    fun save(style: ThemeStyle) {
        PrefsHolder.prefs?.edit()?.putString("widgetConfig.$widgetId", JSONObject().put("style", style.name).toString())?.apply()
        ActionsWidget().onUpdate(configWindow, AppWidgetManager.getInstance(configWindow), intArrayOf(widgetId))
        ConfigLambda(22, configWindow).invoke(true)
    }
}
