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

    private val cache = HashMap<CacheKey, Drawable>()

    /** The background for the key's chain and size, made on first use and kept after that. */
    @JvmStatic
    suspend fun load(key: CacheKey?): Drawable? {
        if (key == null) return null
        return cache.getOrPut(key) {
            GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, key.chain.gradientColors()).apply { setSize(key.width, key.height) }
        }
    }
}
