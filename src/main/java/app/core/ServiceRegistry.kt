package app.core

import activity.AccountRegistry
import app.wallet.ApiBridge
import app.walletconnect.pay.WalletConnectPayCoroutine
import kotlinx.coroutines.launch

/**
 * Keeps the stored dapp list in step with the wallet core: [refresh] fetches the active account's
 * dapps again after dapps were removed, and [notifyAccountChanged] fetches them for the account
 * that just became active. Both run on [ApiBridge.scope] and return at once.
 */
object ServiceRegistry {
    @JvmStatic
    fun refresh() {
        val accountId = AccountRegistry.activeAccountId ?: return
        fetchDapps(accountId)
    }

    @JvmStatic
    fun notifyAccountChanged(accountId: String) {
        fetchDapps(accountId)
    }

    private fun fetchDapps(accountId: String) {
        // WalletConnectPayCoroutine's one-argument form fetches the dapps under the given key.
        ApiBridge.scope.launch { WalletConnectPayCoroutine(accountId).invoke(this) }
    }
}
