package app.permissions

import android.widget.Toast
import app.torrerel.air.walletcore.moshi.BaseOptions
import app.torrerel.air.walletcore.moshi.MWalletPermission
import app.wallet.ApiBridge
import app.wallet.RpcError
import kotlinx.coroutines.CoroutineScope
import java.lang.ref.WeakReference
import kotlin.coroutines.Continuation

/**
 * Revokes [permission] through the SDK with [options] (account, passcode and what to revoke), for
 * the chain whose state is [holder] (LambdaDispatcher kind 0). On success [onSuccess] gets the
 * permission; a refused revoke is shown as a toast on the chain view. [onDone] runs either way.
 * The continuation argument of the caller is not used.
 */
class ContainerFragment(
    @JvmField val holder: RevokeStateHolder,
    @JvmField val options: BaseOptions,
    @JvmField val onSuccess: Function1<MWalletPermission, *>,
    @JvmField val permission: MWalletPermission,
    @JvmField val onDone: Function0<*>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val args = "[" + ApiBridge.moshi.adapter<Any>(options.javaClass as Class<Any>).toJson(options) + "]"
        try {
            ApiBridge.bridge.callApi("revokeWalletPermission", args, Any::class.java)
            onSuccess.invoke(permission)
        } catch (e: RpcError) {
            @Suppress("UNCHECKED_CAST")
            val chainView = (holder.runsOrViewRef as? WeakReference<RevokeChainView>)?.get()
            if (chainView != null) {
                Toast.makeText(chainView.context, e.error?.message() ?: e.message, Toast.LENGTH_SHORT).show()
            }
        } finally {
            onDone.invoke()
        }
    }
}
