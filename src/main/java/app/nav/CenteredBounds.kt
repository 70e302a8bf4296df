package app.nav

/** Position (px, in the navigation container) and size of a centered window. */
data class CenteredBounds(val left: Int, val top: Int, val width: Int, val height: Int)
