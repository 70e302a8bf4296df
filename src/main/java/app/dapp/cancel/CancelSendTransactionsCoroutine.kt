package app.dapp.cancel

import android.os.SystemClock
import app.toast.ToastMessage
import app.wallet.ApiBridge
import app.wallet.RpcError
import kotlinx.coroutines.delay
import logging.LogCategory
import logging.Logger2
import kotlin.time.Duration

private class CancelSendTransactionsCoroutine(
    private val commandPayload: Any,
    private val delayDuration: Duration = Duration.ZERO
) {
    suspend fun run() {
        when {
            commandPayload is DappTransferViewModel -> cancelSendTransactions(commandPayload)
            else -> {
                delay(delayDuration)
                (commandPayload as ToastMessage).dismiss()
            }
        }
    }

    private suspend fun cancelSendTransactions(q: DappTransferViewModel) {
        val start = SystemClock.uptimeMillis()
        try {
            val id = q.update.promiseId()
            val params = listOf(ApiBridge.jsonAdapters().adapter(String::class.java).toJson(id))
            ApiBridge.rpc().call("cancelDappRequest", params.joinToString(",", "[", "]"), Unit::class.java)
            val elapsed = SystemClock.uptimeMillis() - start
            // Pads the cancel to at least 500 ms of uptime. For example, a 120 ms RPC then waits
            // another 380 ms, and one slower than 500 ms waits nothing.
            val remaining = (500L - elapsed)
            if (remaining > 0L) delay(remaining)
        } catch (e: RpcError) {
            Logger2.log(LogCategory.TON_CONNECT, "cancelSendTransactions: $e")
        }

        q.events.tryEmit(ResetEvent)

        q.uiState.value = UiState(false)
    }
}
