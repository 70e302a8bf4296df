package app.core

import app.wallet.sync.CollectAction
import app.ui.notice.ActionCallback
import app.datastore.SuspendRunner

suspend fun List<ActionCallback>.invokeAllSuspend(runner: SuspendRunner) {
    val actions = mutableListOf<suspend () -> Unit>()
    runner.run(CollectAction(this, actions, null))
    var error: Throwable? = null
    // Every action runs even after one fails; the first error is rethrown at the end with later
    // ones suppressed.
    for (action in actions) {
        try {
            action()
        } catch (err: Throwable) {
            if (error == null) error = err
            else error.addSuppressed(err)
        }
    }
    if (error != null) throw error
}
