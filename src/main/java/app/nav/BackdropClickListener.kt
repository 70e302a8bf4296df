package app.nav

import android.view.View

/**
 * Taps on the dim layer under a sheet or centered window dismiss the top navigation. The window
 * is the given one, or else the one the tapped view belongs to.
 */
class BackdropClickListener @JvmOverloads constructor(
    val kind: Int,
    val activity: NavigationActivity? = null,
) : View.OnClickListener {

    override fun onClick(v: View) {
        val window = activity ?: (v.context as? NavigationActivity) ?: return
        window.dismissTopNavigation()
    }
}
