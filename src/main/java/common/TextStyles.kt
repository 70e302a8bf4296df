package common

/** Text sizes used by list cells, in sp. */
object TextStyles {
    /** The size a text style of the given size is drawn at. */
    @JvmStatic
    fun of(size: Float): Float = size
}
