package app.nav

/** The object that drives a screen's content (loads its data and tells the screen to update). */
interface Presenter {
    /** Acts on what the screen's user has confirmed. */
    fun onSubmit()

    /** Loads the data again and updates the screen. */
    fun refresh()
}
