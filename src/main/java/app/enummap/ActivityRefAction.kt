package app.enummap

/**
 * Work posted to the root screen's view. Kind 0 runs when the window reloads its content: the
 * root drops what it had opened, so the reloaded wallet core starts from the bare root.
 */
class ActivityRefAction(val activityRef: ActivityRef, val kind: Int) : Runnable {

    override fun run() {
        activityRef.resetState()
    }
}
