/*
 * Cancels a pending dapp request or dismisses a toast, depending on the payload's type. For a
 * DappTransferViewModel it sends cancelDappRequest with the JSON-encoded promise id, then resets
 * the model's events and UI state; any other payload is cast to ToastView and its dismiss callback
 * runs after delayDuration.
 */
package app.dapp.cancel

import android.os.SystemClock
import app.toast.ToastView
import app.wallet.ApiBridge
import app.wallet.RpcError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.LogCategory
import logging.Logger2
import kotlin.time.Duration

internal class CancelSendTransactionsCoroutine(
    private val commandPayload: Any,
    private val delayDuration: Duration = Duration.ZERO
) {
    constructor(commandPayload: Any) : this(commandPayload, Duration.ZERO)

    /** Runs the command in [scope], for callers that cannot call a suspend function. */
    fun launchIn(scope: CoroutineScope): Job = scope.launch { run() }

    suspend fun run() {
        when {
            commandPayload is DappTransferViewModel -> cancelSendTransactions(commandPayload)
            else -> {
                delay(delayDuration)
                (commandPayload as ToastView).dismissCallback?.invoke()
            }
        }
    }

    private suspend fun cancelSendTransactions(q: DappTransferViewModel) {
        val start = SystemClock.uptimeMillis()
        try {
            val id = q.update.promiseId
            val params = listOf(ApiBridge.jsonAdapters().adapter(String::class.java).toJson(id))
            ApiBridge.rpc().call("cancelDappRequest", params.joinToString(",", "[", "]"), Unit::class.java)
            val elapsed = SystemClock.uptimeMillis() - start
            // Pads a successful call to at least 500 ms: a call taking 120 ms waits 380 ms more,
            // while one taking 600 ms waits none; an RpcError skips the wait.
            val remaining = (500L - elapsed)
            if (remaining > 0L) delay(remaining)
        } catch (e: RpcError) {
            Logger2.log(LogCategory.TON_CONNECT, "cancelSendTransactions: $e")
        }

        // Runs after success and after RpcError; any other exception skips the reset.
        q.events.tryEmit(ResetEvent.INSTANCE)

        q.uiState.value = UiState(false)
    }
}
