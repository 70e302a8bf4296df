/*
 * Resolves a recipient address typed for sending NFTs into a ResolvedAddress and reports to a
 * weakly held host. setQuery clears earlier results and debounces on the main looper, and its
 * delayed runnable calls submitAddress. submitAddress runs resolveAddress in a main-dispatcher
 * coroutine, then starts TaskRunner kind 21 on this resolver. resolveAddress checks saved
 * addresses, then own accounts, then address syntax, then the getAddressInfo API. Changes to
 * either account flow resubmit the current query.
 */
package app.wallet.ui3

import activity.AccountRegistry
import android.os.Handler
import android.os.Looper
import app.core.AddressValidator
import app.dapp.ui.BlurConfig
import app.torrerel.air.walletcore.models.MAccount
import app.torrerel.air.walletcore.models.MSavedAddress
import app.torrerel.air.walletcore.moshi.ApiNft
import app.torrerel.air.walletcore.moshi.MApiGetAddressInfoResult
import app.util.AddressPatterns
import app.wallet.ApiBridge
import chains.Chain
import api.JsonArgsBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.SharingStarted
import java.lang.ref.WeakReference
import java.math.BigInteger
import java.util.concurrent.CancellationException

class AddressResolver(host: AddressInputHost, nfts: List<ApiNft>) {

    /**
     * Held weakly so the resolver does not keep the host alive; each host call goes through get()
     * and is skipped once the host is gone.
     */
    @JvmField val hostRef = WeakReference(host)
    @JvmField val nfts = nfts
    /**
     * Uses the first NFT's chain, or TON when it has none; nfts must not be empty, since first()
     * throws on an empty list.
     */
    @JvmField val network: Chain = nfts.first().chain ?: Chain.ton
    @JvmField val handler = Handler(Looper.getMainLooper())
    /**
     * The runnable reads the query field when it runs, not when it is posted, so it resolves the
     * latest text.
     */
    @JvmField val resolveRunnable = Runnable { submitAddress(query) }
    @JvmField var query = ""

    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * Both flows start eagerly with empty lists, so a lookup made before the store emits finds no
     * accounts and goes on to the syntax checks and the API.
     */
    val accounts: StateFlow<List<MAccount>> = BlurConfig<MAccount>(AccountRegistry.accountsStore, 2).stateIn(scope, SharingStarted.Eagerly, emptyList())
    val savedAddresses: StateFlow<List<MSavedAddress>> = BlurConfig<MSavedAddress>(AccountRegistry.accountsStore, 3).stateIn(scope, SharingStarted.Eagerly, emptyList())

    @JvmField var result: ResolvedAddress? = null
    @JvmField var resolvedName: String? = null
    var addressHint: String? = null
    var isValid = false
    var balance: BigInteger? = null

    @JvmField var selectedName: String = ""

    /** True when the last draft check reported the recipient as a scam address. */
    @JvmField var isFlagged = false

    /**
     * The token and amount of a token transfer. Sending NFTs moves no token amount, so this screen
     * never sets them, and the token transfer of ClickHandler kind 14 does not start from it.
     */
    @JvmField var tokenSlug: String? = null
    @JvmField var amount: BigInteger? = null
    @JvmField var resolveJob: Job? = null


    /**
     * StateFlows emit their current value at once, so combine fires right away while query is
     * still empty and does nothing.
     */
    init {
        // Re-resolve the current input whenever the accounts or saved addresses change
        combine(accounts, savedAddresses) { accountList, savedList -> accountList to savedList }
            .onEach { if (query.isNotEmpty()) submitAddress(query) }
            .launchIn(scope)
    }

    /**
     * Blank input clears the result fields and tells the host that resolving has stopped. Other
     * input first cancels any running lookup, so only the newest address writes result.
     */
    fun submitAddress(address: String) {
        val normalized = address.trim()
        if (normalized.isEmpty()) {
            result = null; resolvedName = null; addressHint = null; isValid = false
            resolveJob?.cancel()
            hostRef.get()?.setResolving(false)
            hostRef.get()?.setResolvedName(null)
            return
        }
        resolveJob?.cancel()
        resolveJob = scope.launch {
            result = resolveAddress(this@AddressResolver, network, normalized)
            // The draft of the NFTs' transfer to it is checked next (checkNftTransferDraft).
            app.camera.TaskRunner(21, this@AddressResolver).run()
        }
    }

    fun setQuery(newQuery: String) {
        // Returning early on unchanged text keeps the pending delay from restarting.
        if (query == newQuery) return
        query = newQuery
        resolvedName = null
        addressHint = null
        isValid = false
        balance = null
        hostRef.get()?.update(null, null)

        // Debounce: resolve only after the input has been stable for a second
        handler.removeCallbacks(resolveRunnable)
        // If "a" and then "ab" arrive within one second, the first pending runnable is removed, so
        // only "ab" is resolved, 1000 ms after the last change.
        handler.postDelayed(resolveRunnable, 1000L)
    }

    companion object {

        /**
         * Looks the address up among saved addresses and own accounts first,
         * then asks the API; returns null for invalid addresses and disallowed self transfers.
         */
        @JvmStatic
        suspend fun resolveAddress(resolver: AddressResolver, chain: Chain, address: String): ResolvedAddress? {
            // Saved addresses are checked before accounts. An entry whose trimmed name is empty
            // does not match, and the search goes on. A match returns the input as both the given
            // and the resolved address.
            resolver.savedAddresses.value.firstOrNull { it.address == address && it.chain == chain.name }
                ?.name?.trim()?.ifEmpty { null }
                ?.let { return ResolvedAddress(chain, address, address, it) }
            // The current account's own address is skipped here unless the chain allows self
            // transfer.
            resolver.accounts.value.firstOrNull { it.byChain[chain.name]?.address == address && (chain.allowsSelfTransfer() || address != AccountRegistry.currentAccount?.byChain?.get(chain.name)?.address) }
                ?.name?.trim()?.ifEmpty { null }
                ?.let { return ResolvedAddress(chain, address, address, it) }
            // On TON, input that fails the chain checks still passes if AddressValidator or either
            // AddressPatterns check accepts it; other chains return null.
            if (!chain.isValidAddress(address) && !chain.isValidDomain(address)) {
                if (chain != Chain.ton) return null
                if (!(AddressValidator.isValid(address) || AddressPatterns.isRaw(address) || AddressPatterns.isUserFriendly(address))) return null
            }
            val selfAddress = AccountRegistry.currentAccount?.byChain?.get(chain.name)?.address
            if (!chain.allowsSelfTransfer() && selfAddress != null && address == selfAddress) return null
            // With no current account, the API is not called, and only the chain and input are
            // returned.
            val accountChain = AccountRegistry.currentAccount?.network ?: return ResolvedAddress(chain, address)
            return try {
                val args = JsonArgsBuilder().run { addString(chain.name); addString(accountChain.label); addString(address); toJson() }
                val info = ApiBridge.api().call("getAddressInfo", args, MApiGetAddressInfoResult::class.java)
                val selfAddr = AccountRegistry.currentAccount?.byChain?.get(chain.name)?.address
                // This check is repeated on the address the API returns, since a domain can
                // resolve to the user's own address.
                if (!chain.allowsSelfTransfer() && selfAddr != null && info.address == selfAddr) null
                else ResolvedAddress(chain, address, info.address, info.name, info.domain, info.accountId)
            } catch (e: CancellationException) {
                // Rethrown so a lookup cancelled by a newer submitAddress stops instead of
                // yielding a fallback result.
                throw e
            } catch (e: Throwable) {
                // Any other failure still yields a result holding just the chain and the input.
                ResolvedAddress(chain, address)
            }
        }
    }
}
