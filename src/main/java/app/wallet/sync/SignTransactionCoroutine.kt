package app.wallet.sync

import api.JsonArgsBuilder
import app.passcode.PasscodeConfirmScreen
import app.torrerel.air.walletcore.moshi.api.ApiUpdate
import app.torrerel.air.walletcore.moshi.inject.ApiDappSessionChain
import app.wallet.ApiBridge
import app.wallet.RpcError
import app.walletconnect.pay.WalletConnectPayController
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Signs a WalletConnect Pay request with the passcode, picked by [kind]: 3 the sign-data request,
 * 4 the transaction. The SDK keeps the payload under the request's promise id; the request is
 * confirmed with the account's chain and the passcode. A failure resets the passcode screen and
 * is reported there; [onDone] runs either way (it lowers the signing flag).
 */
class SignTransactionCoroutine(
    private val chain: ApiDappSessionChain,
    private val update: ApiUpdate,
    private val passcode: String,
    private val onDone: Function0<*>,
    private val controller: WalletConnectPayController,
    private val screen: PasscodeConfirmScreen,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val method: String
        val promiseId: String
        if (kind == 3) {
            method = "confirmWalletConnectPaySignData"
            promiseId = (update as ApiUpdate.ApiUpdateWalletConnectPaySignData).promiseId
        } else {
            method = "confirmWalletConnectPaySignTransaction"
            promiseId = (update as ApiUpdate.ApiUpdateWalletConnectPaySignTransaction).promiseId
        }
        try {
            val args = JsonArgsBuilder()
            args.addString(promiseId)
            args.addValue(chain, ApiDappSessionChain::class.java)
            args.addString(passcode)
            ApiBridge.bridge.callApi(method, args.toJson(), Unit::class.java)
        } catch (e: RpcError) {
            WalletConnectPayController.reportFailure(controller, method, e, screen)
        } finally {
            onDone.invoke()
        }
    }
}
