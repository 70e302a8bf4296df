package app.permissions

import activity.AccountRegistry
import app.ble2.BleDeviceManager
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
            // Kinds 7 (a swap's note) and 13 (a dapp connection's MFA step) call SDK methods that
            // the tree does not have.
            else -> throw UnsupportedOperationException("WalletTaskCoroutine kind $kind has no SDK call in this tree")
        }
    }
}
