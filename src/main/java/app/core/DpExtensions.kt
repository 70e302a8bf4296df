package app.core

/** The dp value in pixels, rounded to whole pixels. */
val Int.dp: Int
    get() = DensityUtils.dp(this)

/** The dp value in pixels. */
val Float.dp: Float
    get() = DensityUtils.dp(this)
