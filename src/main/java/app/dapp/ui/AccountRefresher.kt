/*
 * A suspend function value that fetches the account for network and address into owner's
 * accountCache, and flags dappCache during the fetch for TON addresses.
 */
package app.dapp.ui

import app.core.AddressValidator
import chains.Chain
import kotlinx.coroutines.CoroutineScope
import ton.TonAddress

class AccountRefresher(
    val owner: SwapViewModel,
    val network: Chain,
    val address: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Any one of the three address checks qualifies, but only on the ton chain.
        val isTon = network == Chain.ton && (AddressValidator.isValid(address) || TonAddress.isUserFriendly(address) || TonAddress.isRaw(address))
        if (isTon) owner.dappCache.value = true
        try {
            owner.accountCache.emit(owner.fetch(network, address))
        } finally {
            // Reset on completion or failure, whether or not it was set above
            owner.dappCache.value = false
        }
    }
}
