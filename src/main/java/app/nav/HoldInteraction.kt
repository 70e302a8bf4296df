package app.nav

/**
 * A press-and-hold on a screen: while held, the screen takes no other input. [releaseHold] ends
 * it, and does nothing when no hold is running.
 */
class HoldInteraction(val controller: BaseScreenController) {
    var held = false
        private set

    fun hold() {
        if (held) return
        held = true
        controller.blockInput()
    }

    fun releaseHold() {
        if (!held) return
        held = false
        controller.unblockInput()
    }
}
