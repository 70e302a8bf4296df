package app.wallet

import dapp.DappSession
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

/**
 * Cancels the work still pending for an owner that goes away: a coroutine scope is cancelled,
 * an activity session drops the pages not yet applied.
 */
object DecryptCommentAction {

    @JvmStatic
    fun cancel(owner: Any?) {
        when (owner) {
            is CoroutineScope -> owner.cancel()
            is DappSession -> owner.executor.shutdownNow()
        }
    }
}
