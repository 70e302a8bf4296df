package app.nav

/** Position (px, in the navigation container) and size of a centered window. */
data class CenteredBounds(val left: Int, @JvmField val top: Int, val width: Int, val height: Int)
