package sensors

/**
 * Called as a screen transition starts: the motion effects take the device's position after the
 * transition as their new rest position, so new screens start untilted.
 */
object ScreenTransitions {

    @JvmStatic
    fun prepare() {
        SensorState.reset()
    }
}
