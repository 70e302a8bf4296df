package outline

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import app.core.DensityUtils

/** Clips a view to a rounded rectangle of its own size; kind 1 is a centered window's 16 dp corners. */
class RoundedOutline(val kind: Int) : ViewOutlineProvider() {

    override fun getOutline(view: View, outline: Outline) {
        val radius = if (kind == 1) DensityUtils.dpToPx(16f) else DensityUtils.dpToPx(12f)
        outline.setRoundRect(0, 0, view.width, view.height, radius)
    }
}
