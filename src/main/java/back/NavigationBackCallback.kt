package back

import androidx.activity.OnBackPressedCallback
import app.nav.NavigationActivity
import app.nav.NavigationController
import app.nav.TabBarController
import app.ui3.PagedPopup
import app.wallet.ui2.PopupRegistry

/**
 * The system back gesture of a navigation window: an open popup menu takes it first; else the top screen gets to
 * close a dialog of its own, then its navigation pops a screen (a tab bar's: the navigation of its shown tab, then
 * back to its first tab), and with nothing left to pop the top navigation is dismissed (the root
 * navigation moves the task to the back).
 */
class NavigationBackCallback(val activity: NavigationActivity) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        // A popup menu open over the window takes the press: its page before, or the menu closes (as a tap outside
        // it does); the screen under it stays. A page on its way out (disabled) takes no second press.
        val popup = PopupRegistry.popups.mapNotNull { it.get() }.lastOrNull { it.rootLayout.isAttachedToWindow && it.stack.last().isEnabled }
        if (popup != null) return PagedPopup.animateNextPage(popup, 0)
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
