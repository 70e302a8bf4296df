package app.torrerel.air.widgets.actionsWidget

import android.app.PendingIntent
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import app.torrerel.air.airasframework.MainWindow
import app.widget.style.StyleConfig
import app.widget.style.ThemeStyle
import localization.Strings
import theme.ColorRole
import theme.ThemeColors

/**
 * The home-screen widget with the wallet's main actions. [buildPreview] draws it in a
 * [StyleConfig]: VIVID on the tint colour with white text, NEUTRAL on the background colour with
 * the primary text colour; the config's own colours replace these.
 */
class ActionsWidget : AppWidgetProvider() {

    /** The widget's views; a [preview] (as in the configuration screen) does not open the app when tapped. */
    fun buildPreview(context: Context, config: StyleConfig, preview: Boolean): RemoteViews {
        val vivid = config.style == ThemeStyle.VIVID
        val background = config.backgroundColor ?: ThemeColors.resolve(if (vivid) ColorRole.Tint else ColorRole.Background)
        val text = config.textColor ?: ThemeColors.resolve(if (vivid) ColorRole.TextOnTint else ColorRole.PrimaryText)
        val views = RemoteViews(context.packageName, android.R.layout.simple_list_item_1)
        views.setTextViewText(
            android.R.id.text1,
            listOf("Send", "Receive", "Swap").joinToString("   ") { Strings.localized(it) },
        )
        views.setTextColor(android.R.id.text1, text)
        views.setInt(android.R.id.text1, "setBackgroundColor", background)
        if (!preview) {
            val intent = Intent(context, MainWindow::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            views.setOnClickPendingIntent(
                android.R.id.text1,
                PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE),
            )
        }
        return views
    }
}
