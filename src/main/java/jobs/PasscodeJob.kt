package jobs

import app.dapp.cancel.MfaRequestedEvent
import app.wallet.ApiBridge
import app.wallet.RpcError
import kotlinx.coroutines.CoroutineScope
import logging.LogCategory
import logging.Logger2

/**
 * Runs when the dialog about a second-factor request ([event]) for the dapp request [promiseId]
 * is closed: the request is not finished on this device, so the wallet core is told to cancel it.
 * A failed cancel is logged.
 */
class PasscodeJob(private val promiseId: String, private val event: MfaRequestedEvent) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val args = listOf(ApiBridge.moshi.adapter(String::class.java).toJson(promiseId))
            ApiBridge.bridge.callApi("cancelDappRequest", args.joinToString(",", "[", "]"), Unit::class.java)
        } catch (e: RpcError) {
            Logger2.log(LogCategory.TON_CONNECT, "cancelDappRequest after MFA request ${event.requestHash}: $e")
        }
    }
}
