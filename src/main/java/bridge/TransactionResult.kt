package bridge

import app.torrerel.air.walletcore.moshi.MApiTransaction
import app.wallet.ApiBridge
import org.json.JSONObject

/**
 * Submitted through ApiBridge when the transaction asked for by request [requestId] has been sent: run on the
 * main thread, it answers the SDK's request (confirmOpenSend, a name of the SDK stand-in's) with the transaction.
 */
data class TransactionResult(val requestId: String, val transaction: MApiTransaction) : Runnable {
    override fun run() {
        val json = ApiBridge.moshi.adapter(MApiTransaction::class.java).toJson(transaction)
        ApiBridge.bridge().call("confirmOpenSend", "[" + JSONObject.quote(requestId) + "," + json + "]", { _: Any?, _: Any? -> })
    }
}
