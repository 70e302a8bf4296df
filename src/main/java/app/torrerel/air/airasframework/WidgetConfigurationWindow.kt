package app.torrerel.air.airasframework

import app.nav.NavigationActivity
import app.nav.NavigationController
import app.nav.SheetConfig

/**
 * The Activity a home-screen widget opens to set itself up (theme, token, period). It runs the app's
 * navigation shell like [MainWindow]; its screens answer the caller through setResult with an "ok" extra
 * and finish it.
 */
class WidgetConfigurationWindow : NavigationActivity() {

    companion object {
        /** Version of the widget configuration this window writes. */
        const val VERSION = 1
    }

    override fun createRootNavigation(): NavigationController = NavigationController(this, SheetConfig())
}
