package app.core

import android.view.View

/** The view's top-left corner in window coordinates, as [x, y]. */
fun View.location(): IntArray {
    val location = IntArray(2)
    getLocationInWindow(location)
    return location
}

/** Sets the layout height in px and asks for a new layout; a view without params is left alone. */
fun View.updateHeight(height: Int) {
    val params = layoutParams ?: return
    params.height = height
    layoutParams = params
}
