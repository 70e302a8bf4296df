package app.nav

/**
 * How a navigation is presented: style null is full screen. overFullScreen navigations cover the
 * window completely, so the navigations below them are detached while they are shown.
 */
class SheetConfig @JvmOverloads constructor(
    val style: SheetStyle? = null,
    val overFullScreen: Boolean = false,
) {
    companion object {
        @JvmField
        val DEFAULT = SheetConfig()

        @JvmField
        val STANDARD = DEFAULT
    }
}
