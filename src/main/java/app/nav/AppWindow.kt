package app.nav

import androidx.core.graphics.Insets

/** What screens read from the window that hosts them. */
interface AppWindow {
    /** True when the system shows a navigation bar along the bottom of the window. */
    val hasNavBar: Boolean

    /** True while the window runs a blocking operation; screens that appear show their loading overlay. */
    val isOverlay: Boolean

    /** The display cutout insets; null until the window has received them. */
    val cutoutInsets: Insets?
}
