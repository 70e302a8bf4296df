package back

import androidx.activity.OnBackPressedCallback
import app.nav.NavigationActivity
import app.nav.NavigationController
import app.nav.TabBarController

/**
 * The system back gesture of a navigation window: the top screen first gets to close a dialog of
 * its own, then its navigation pops a screen (a tab bar's: the navigation of its shown tab, then
 * back to its first tab), and with nothing left to pop the top navigation is dismissed (the root
 * navigation moves the task to the back).
 */
class NavigationBackCallback(val activity: NavigationActivity) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        // No back handling while a present or dismiss is still running.
        if (activity.isAnimating) return
        val nav = activity.topNavigation
        if (nav != null && back(nav)) return
        activity.dismissTopNavigation()
    }

    /** Goes back inside nav: true when its shown screen took the press or a screen was popped. */
    private fun back(nav: NavigationController): Boolean {
        val screen = nav.topViewController ?: return false
        if (screen is TabBarController) {
            val tab = screen.activeNav
            return tab != null && back(tab) || screen.handleBack()
        }
        if (!screen.onBackPressed() || !screen.canGoBack) return true
        return nav.pop(true, null)
    }
}
