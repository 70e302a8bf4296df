package back

import androidx.activity.OnBackPressedCallback
import app.nav.NavigationActivity

/**
 * The system back gesture of a navigation window: the top screen first gets to close a dialog of
 * its own, then its navigation pops a screen, and with only the root left the top navigation is
 * dismissed (the root navigation moves the task to the back).
 */
class NavigationBackCallback(val activity: NavigationActivity) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        // No back handling while a present or dismiss is still running.
        if (activity.isAnimating) return
        val nav = activity.topNavigation
        val screen = nav?.topViewController
        if (screen != null && !screen.onBackPressed()) return
        if (screen != null && !screen.canGoBack) return
        if (nav != null && nav.pop(true, null)) return
        activity.dismissTopNavigation()
    }
}
