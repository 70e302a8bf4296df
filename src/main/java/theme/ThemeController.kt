package theme

import app.nav.NavigationActivity
import app.nav.NavigationController
import app.ui3.ThemeAware

/**
 * Repaints the window-wide views of a navigation window (those in its container besides the
 * navigations, which the window repaints itself) when the theme changes.
 */
class ThemeController(val activity: NavigationActivity) {

    fun onThemeChanged() {
        val container = activity.navigationContainer
        for (index in 0 until container.childCount) {
            val child = container.getChildAt(index)
            if (child !is NavigationController && child is ThemeAware) {
                child.applyTheme()
            }
        }
    }
}
