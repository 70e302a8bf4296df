package refresh

/** Something that reloads what it shows when asked. */
fun interface RefreshController {
    fun refresh()
}
