package app.torrerel.air.widgets.actionsWidget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import app.core2.PrefsHolder
import app.torrerel.air.airasframework.MainWindow
import app.widget.style.StyleConfig
import app.widget.style.ThemeStyle
import com.tonorganizationae.wallet.R
import localization.Strings
import org.json.JSONObject
import theme.ColorRole
import theme.ThemeColors

/**
 * The home-screen widget with the wallet's main actions. [buildPreview] draws it in a
 * [StyleConfig]: VIVID on the tint colour with white text, NEUTRAL on the background colour with
 * the primary text colour; the config's own colours replace these.
 */
class ActionsWidget : AppWidgetProvider() {

    /** Draws each widget in the theme that its setup saved. */
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        for (appWidgetId in appWidgetIds) {
            appWidgetManager.updateAppWidget(appWidgetId, buildPreview(context, style(appWidgetId), false))
        }
    }

    /**
     * The widget's views; a [preview] (as in the configuration screen) does not open the app when tapped.
     * Otherwise each action opens the app with its name (the intent's "action": send, receive or swap).
     */
    fun buildPreview(context: Context, config: StyleConfig, preview: Boolean): RemoteViews {
        val vivid = config.style == ThemeStyle.VIVID
        val background = config.backgroundColor ?: ThemeColors.resolve(if (vivid) ColorRole.Tint else ColorRole.Background)
        val text = config.textColor ?: ThemeColors.resolve(if (vivid) ColorRole.TextOnTint else ColorRole.PrimaryText)
        val views = RemoteViews(context.packageName, R.layout.widget_actions)
        views.setInt(R.id.widget_actions, "setBackgroundColor", background)
        for ((index, action) in ACTIONS.withIndex()) {
            views.setTextViewText(action.first, Strings.localized(action.second))
            views.setTextColor(action.first, text)
            if (!preview) {
                val intent = Intent(context, MainWindow::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra("action", action.second.lowercase())
                views.setOnClickPendingIntent(
                    action.first,
                    PendingIntent.getActivity(context, index, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT),
                )
            }
        }
        return views
    }

    companion object {
        /** The widget's actions: each one's view and name. */
        private val ACTIONS = listOf(R.id.action_send to "Send", R.id.action_receive to "Receive", R.id.action_swap to "Swap")

        /** The theme saved for the widget by its setup (under "widgetConfig.<id>"; Vivid until one is). */
        @JvmStatic
        fun style(appWidgetId: Int): StyleConfig {
            val saved = PrefsHolder.prefs?.getString("widgetConfig.$appWidgetId", null)
            val style = saved?.let { ThemeStyle.valueOf(JSONObject(it).getString("style")) } ?: ThemeStyle.VIVID
            return StyleConfig(style, null, null, null, null)
        }
    }
}
