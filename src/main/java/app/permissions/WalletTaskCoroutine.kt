package app.permissions

import activity.AccountRegistry
import app.ble2.BleDeviceManager
import app.dapp.connect.DappSession
import app.dapp.connect.PendingMfaConnect
import app.nav.DismissAnimation
import app.nav.NavigationActivity
import app.torrerel.air.walletcore.moshi.api.ApiMethod.DApp.ConfirmDappRequestConnect
import app.wallet.RpcError
import app.jobs.ConnectTask
import app.wallet.ApiBridge
import kotlinx.coroutines.CoroutineScope
import payment.PaymentPopup
import tokenlist.TokenListScreen
import kotlin.coroutines.Continuation

/**
 * Background work launched by the screens, selected by [kind]; [first], [second] and [third] are
 * cast to what that kind expects. The continuation argument of the callers is not used.
 * - 0: connects the BleDeviceManager [first] to the device with address [second]; the
 *   ConnectTask [third] gets the connected device or the failure.
 * - 5: submits option [second] of the WalletConnect Pay selection [first] shown in the
 *   PaymentPopup [third]; a refused option makes the popup take taps again.
 * - 6: after the token registry was rebuilt, the TokenListScreen [first] takes the hidden tokens
 *   now stored for the account: they are collected in [third] and replace [second].
 * - 7: a swap held for 2FA, confirmed in Telegram: [third] is its transaction's hash, [second] the account that sent
 *   it (the SwapQuoteReadyEvent's); the swap ends (app.swap.completeHeldSwap).
 * - 13: confirms the dapp connect [first] (PendingMfaConnect) of the DappSession [second] once its 2FA
 *   request was answered, then closes its sheet in the NavigationActivity [third].
 */
class WalletTaskCoroutine(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    val kind: Int
) : suspend (CoroutineScope) -> Unit {

    constructor(manager: BleDeviceManager, address: String, task: ConnectTask, completion: Continuation<*>?) :
        this(manager, address, task, completion, 0)

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> BleDeviceManager.connect(first as BleDeviceManager, second as String, third as ConnectTask)
            5 -> {
                val optionId = second as String
                val popup = third as PaymentPopup
                ApiBridge.request(optionId) { accepted ->
                    if (accepted != true) {
                        popup.submitting = false
                    }
                }
            }
            6 -> {
                val screen = first as TokenListScreen
                @Suppress("UNCHECKED_CAST")
                val hidden = second as ArrayList<String>
                @Suppress("UNCHECKED_CAST")
                val collected = third as ArrayList<String>
                AccountRegistry.assetsAndActivityData?.let { collected.addAll(it.hiddenTokens) }
                hidden.clear()
                hidden.addAll(collected)
                screen.getBodyView().adapter?.notifyDataSetChanged()
            }
            7 -> app.swap.completeHeldSwap(second as String, third as String)
            13 -> {
                // A dapp connection's 2FA step, once its request was answered in Telegram (or its sheet closed): the
                // connect is confirmed for the account with the proof signed before, and its sheet closes; the SDK
                // refuses it while the request isn't confirmed, and the connect screen takes taps again.
                val pending = first as PendingMfaConnect
                val session = second as DappSession
                try {
                    @Suppress("UNCHECKED_CAST")
                    val request = ConfirmDappRequestConnect.Request(pending.accountId, pending.proofSignatures as List<String>?)
                    ApiBridge.client().call("confirmDappRequestConnect", "[" + ApiBridge.moshi().adapter(String::class.java).toJson(pending.promiseId) + "," +
                        ApiBridge.moshi().adapter(ConfirmDappRequestConnect.Request::class.java).toJson(request) + "]", Unit::class.java)
                    (third as NavigationActivity).dismissTopNavigation(DismissAnimation.DEFAULT, true, null)
                } catch (e: RpcError) {
                    session.updateButtons()
                }
            }
            else -> throw UnsupportedOperationException("WalletTaskCoroutine kind $kind has no SDK call in this tree")
        }
    }
}
