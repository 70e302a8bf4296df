package app.viewport

import android.graphics.Rect

/** Something that shows a part of a larger area and recomputes that part when its view is resized. */
interface ViewPortHost {
    /** Recomputes the visible part from the current size of the view. */
    fun updateViewPort()

    /** The visible part, as last computed by [updateViewPort]. */
    fun getViewPort(): Rect
}
