package app.torrerel.air.airasframework

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle
import app.nav.NavigationActivity
import app.nav.NavigationController
import app.nav.SheetConfig
import app.swap.ui.SwapScreen
import app.torrerel.air.widgets.actionsWidget.ActionsWidget
import app.wallet.ApiBridge
import app.widget.ActionsWidgetScreen
import windows.WidgetConfigurationAction

/**
 * The Activity a home-screen widget opens to set itself up (theme, token, period). It runs the app's
 * navigation shell like [MainWindow], and the SDK bridge with it (holding a share of it as MainWindow does);
 * its first screen is the setup of the launcher's widget ([widgetId]): the actions widget's theme, or the
 * price widget's token and period. Its screens answer the caller through setResult with an "ok" extra and
 * finish it; until one does, leaving the window answers RESULT_CANCELED, so that the launcher places nothing.
 */
class WidgetConfigurationWindow : NavigationActivity() {

    companion object {
        /** Version of the widget configuration this window writes. */
        const val VERSION = 1
    }

    /** The widget being set up, from the launcher's intent. */
    @JvmField var widgetId = AppWidgetManager.INVALID_APPWIDGET_ID
    private var holdsSession = false

    override fun createRootNavigation(): NavigationController {
        widgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
        setResult(RESULT_CANCELED, Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId))
        val provider = AppWidgetManager.getInstance(this).getAppWidgetInfo(widgetId)?.provider?.className
        val navigation = NavigationController(this, SheetConfig())
        navigation.setRoot(if (provider == ActionsWidget::class.java.name) ActionsWidgetScreen(this, widgetId) else SwapScreen(this, widgetId))
        return navigation
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ApiBridge.referenceCount++
        holdsSession = true
        ApiBridge.connect(applicationContext, navigationContainer, false, true, WidgetConfigurationAction(this, 0))
    }

    override fun onDestroy() {
        super.onDestroy()
        if (holdsSession) {
            holdsSession = false
            ApiBridge.referenceCount--
            if (ApiBridge.referenceCount == 0) ApiBridge.release()
        }
    }

    /** Back on the setup's first screen leaves the setup: the window finishes with the result set so far. */
    override fun moveTaskToBack(nonRoot: Boolean): Boolean {
        finish()
        return true
    }
}
