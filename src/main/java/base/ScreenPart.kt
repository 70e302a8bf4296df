package base

/** A part of a screen that redraws its content from the current state when asked. */
fun interface ScreenPart {
    fun update()
}
