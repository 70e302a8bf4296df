/*
 * Builds the two suggestion sections for one query and installs them on the owning
 * AutoCompleteView. When the user typed the query, it may also pick a single match on its own.
 * Accounts are loaded only when the config allows it, while saved addresses are always loaded;
 * both loads run on Dispatchers.IO. Each section gets a header row at index 0. When the same query
 * reruns and the saved row count changes, the old saved rows are kept on screen with animation
 * states, and the new sections wait in owner.pendingSections until onChangeAnimationFinis applies
 * them.
 */
package app.ui.label

import activity.AccountRegistry
import activity.AccountValuationCache
import app.ui.tabs.MultiActionLambda
import app.display.TextFormatUtils
import localization.Strings
import account.AccountIds
import app.torrerel.air.walletcore.models.MAccount
import app.torrerel.air.walletcore.models.MSavedAddress
import app.wallet.ApiBridge
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class AddressSearchJob(private val owner: AutoCompleteView, private val query: String, private val userInitiated:
    Boolean) {
    suspend fun run() {
        // Cleared first so that pending sections from an earlier run cannot later overwrite what
        // this run installs.
        owner.pendingSections = null
        val currentAccount = AccountRegistry.currentAccount
        // Without a current account there is no network for the rows, so the job stops and the
        // shown sections stay as they are.
        val network = currentAccount?.network ?: return

        // A null chainKey means no chain is active, so the account filter below checks every chain
        // an account has.
        val chainKey = owner.activeChain?.name
        val autoCompleteConfig = owner.autoCompleteConfig
        // With no config, or one that does not suggest addresses, the account list is empty and
        // that section gets no header.
        val accounts = if (autoCompleteConfig != null && autoCompleteConfig.suggestsAddresses()) {
            withContext(Dispatchers.IO, AccountFilterContinuation(chainKey, owner, query, null) as suspend CoroutineScope.() -> Any?) as List<MAccount>
        } else {
            emptyList()
        }

        val savedAddresses = withContext(Dispatchers.IO, MultiActionLambda(chainKey, owner, query, null, 4) as suspend CoroutineScope.() -> Any?) as List<MSavedAddress>
        // Keys look like "X:A1" for chain X and address A1; the hash set gives constant-time
        // lookups in the filter.
        val filteredSavedAddressSet = savedAddresses.map {
            "${it.chain}:${it.address}"
        }.toHashSet()

        // Accounts whose addresses are all already listed as saved addresses are left out
        var filteredAccounts = accounts.filter { account ->
            if (chainKey != null) {
                // With an active chain, an account without that chain or without an address on it
                // is dropped; otherwise it is kept only if that address is not saved.
                val chain = account.byChain[chainKey] ?: return@filter false
                val address = chain.address
                if (address == null) return@filter false
                return@filter !filteredSavedAddressSet.contains("$chainKey:$address")
            }

            val entrySet = account.byChain.entries
            // An account with no chains at all is dropped.
            if (entrySet.isEmpty())  return@filter false

            // With no active chain, an account is kept if any chain's address is unsaved, e.g.
            // chains X:A1 and Y:B2 with only X:A1 saved is kept.
            entrySet.all { filteredSavedAddressSet.contains("${it.key}:${it.value.address}") }.not()
        }

        // The first and last flags are computed before the header is inserted, so they refer to
        // data rows only.
        var savedSection = savedAddresses.mapIndexed { i, savedAddress ->
            AutoCompleteAddressItem(
                savedAddress.address,
                savedAddress.name,
                network, null,
                savedAddress,
                owner.activeChain?.name, null,
                query,
                i == 0,
                i == savedAddresses.size - 1, AnimationState.IDLE
            )
        }

        if (savedSection.isNotEmpty()) {
            savedSection = savedSection.toMutableList().apply {
                // The header must sit at row 0, because AutoCompleteView.createItemHolder gives
                // the header view type to row 0 of every section.
                add(0, AutoCompleteAddressItem(
                    "savedAddressesHeader", Strings.localized("Saved Wallets"),
                    network, null, null, null, null, "", false, false, AnimationState.IDLE))
            }
        }

        // The value column is the cached valuation formatted in the base currency, or null when
        // the cache has none.
        var accountSection = filteredAccounts.mapIndexed { i, it ->
            AutoCompleteAddressItem(
                it.accountId,
                it.name,
                network,
                it, null,
                owner.activeChain?.name,
                AccountValuationCache.valueOf(it.accountId)?.let { amount ->
                    TextFormatUtils.formatCurrency(amount, ApiBridge.shared.baseCurrencyDecimals(), ApiBridge.shared.baseCurrency(),
                        ApiBridge.shared.baseCurrencyDecimals(), true, false, 0)
                },
                query,
                i == 0,
                i == filteredAccounts.size - 1, AnimationState.IDLE
            )
        }

        if (accountSection.isNotEmpty()) {
            accountSection = accountSection.toMutableList().apply {
                add(0, AutoCompleteAddressItem(
                    "walletsHeader", Strings.localized("My Wallets"),
                    network, null, null, null, null, "", false, false, AnimationState.IDLE
                ))
            }
        }

        // Section 0 is saved and section 1 is accounts; the index reads below rely on that order.
        val newSections = AutoCompleteView.combineSections(savedSection, accountSection)

        val currentSavedItems = newSections[0].items
        val currentAccountItems = newSections[1].items

        val oldSavedItems = owner.sections[0].items

        // While saved rows are removed, the old rows stay visible and animate out;
        // the new sections are applied once the animation has finished
        if (AccountIds.animationsEnabled() &&
            query == owner.currentQuery &&
            oldSavedItems.isNotEmpty() &&
            oldSavedItems.size != currentSavedItems.size) {

            // Old rows whose listId is still present stay IDLE and the rest become DISAPPEARING,
            // e.g. old [header, A, B] and new [header, A] marks B.
            val newIds = currentSavedItems.map(AutoCompleteAddressItem::listId).toSet()
            val updatedOldItems = oldSavedItems.map {
                val state = if (newIds.contains(it.listId)) AnimationState.IDLE else AnimationState.DISAPPEARING
                AutoCompleteAddressItem.copyWithAnimationState(it, state)
            }

            val mutableOldItems = updatedOldItems.toMutableList()
            // last() cannot throw here because oldSavedItems was checked to be non-empty; in the
            // example above, A at index 1 becomes CORNER_ROUNDING.
            if (mutableOldItems.last().animationState == AnimationState.DISAPPEARING) {
                // The last remaining row becomes the bottom of the list and gets its corners rounded
                val index = mutableOldItems.indexOfLast { it.animationState == AnimationState.IDLE }
                if (index != -1) {
                    mutableOldItems[index] = AutoCompleteAddressItem.copyWithAnimationState(mutableOldItems[index], AnimationState.CORNER_ROUNDING)
                }
            }

            // The account section shows its new items at once, while the saved section keeps the
            // animating old rows.
            owner.pendingSections = newSections
            owner.sections = AutoCompleteView.combineSections(mutableOldItems, currentAccountItems)
        } else {
            owner.sections = newSections
        }
        // Updated after the sections, so the next run compares against this query.
        owner.currentQuery = query
        owner.controller.reloadData()

        if (userInitiated) {
            // A single saved address whose address or name equals the query, ignoring case, is
            // selected with no account.
            if (savedAddresses.size == 1) {
                val savedAddress = savedAddresses.first()
                if (query.equals(savedAddress.address, ignoreCase = true) ||
                    query.equals(savedAddress.name, ignoreCase = true)) {
                    owner.onSelected?.invoke(null, savedAddress)
                    return
                }
            }

            // A single account is selected when the query equals its name or any chain's address
            // or domain.
            if (filteredAccounts.size == 1) {
                val account = filteredAccounts.first()
                if (account.byChain.values.any { value ->
                    query.equals(value.address, ignoreCase = true) || query.equals(
                        value.domain, ignoreCase = true) }
                    || query.equals(account.name, ignoreCase = true)) {
                    owner.onSelected?.invoke(account, null)
                    return
                }
            }

            // Otherwise, exactly one result in total is selected even without an exact match, with
            // null for the empty side.
            if (filteredAccounts.size + savedAddresses.size == 1) {
                owner.onSelected?.invoke(filteredAccounts.firstOrNull(), savedAddresses.firstOrNull())
            }
        }
    }
}
