package gradient

import android.graphics.drawable.GradientDrawable

/** A two-stop gradient and the base colours it is animated from (kind 6 blends them). */
class GradientHolder(
    @JvmField val gradientDrawable: GradientDrawable,
    @JvmField val baseColors: IntArray,
)
