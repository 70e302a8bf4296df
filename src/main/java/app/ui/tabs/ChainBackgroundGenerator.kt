package app.ui.tabs

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import chains.Chain

/** Builds the background behind a chain's receive page: the chain's colour gradient, top to bottom. */
object ChainBackgroundGenerator {
    fun generate(chain: Chain, width: Int, height: Int, onReady: (Drawable) -> Unit) {
        val drawable = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, chain.gradientColors())
        drawable.setSize(width, height)
        onReady(drawable)
    }
}
