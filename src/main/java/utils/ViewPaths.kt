package utils

import android.graphics.Path
import android.graphics.RectF
import android.view.View

/** Paths built from a view's bounds. */
object ViewPaths {
    /**
     * A rounded rectangle over [view]'s bounds with corner [radius] px, inset by the given
     * left, top, right and bottom amounts.
     */
    @JvmStatic
    fun roundedRectPath(view: View, radius: Float, left: Float, top: Float, right: Float, bottom: Float): Path {
        val rect = RectF(left, top, view.width - right, view.height - bottom)
        return Path().apply { addRoundRect(rect, radius, radius, Path.Direction.CW) }
    }
}
