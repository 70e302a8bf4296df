package app.screens

/** A screen that lays itself out again when the view it listens to changes its bounds. */
interface ResizeAwareScreen {
    fun updateLayout()

    companion object {
        @JvmStatic
        fun handleLayoutChange(screen: ResizeAwareScreen) {
            screen.updateLayout()
        }
    }
}
