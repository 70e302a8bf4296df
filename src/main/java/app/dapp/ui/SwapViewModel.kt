package app.dapp.ui

import androidx.lifecycle.ViewModel
import chains.Chain
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The swap screen's view model. Holds the members its Kotlin callers use: the account lookup
 * (AccountRefresher) and its loading flag.
 */
class SwapViewModel : ViewModel() {
    /** Raised while a TON account is being looked up. */
    val dappCache = MutableStateFlow(false)

    /** The accounts looked up, newest last. */
    val accountCache = MutableSharedFlow<Pair<Chain, String>>(replay = 1)

    /** The account at [address] on [network], as the lookup keys it (address trimmed). */
    suspend fun fetch(network: Chain, address: String): Pair<Chain, String> = network to address.trim()
}
