package app.wallet

import account.AccountIds
import activity.AccountRegistry
import activity.AccountValuationCache
import activity.AssetLookup
import activity.NftStore
import app.torrerel.air.walletcore.models.MAccount
import app.torrerel.air.walletcore.moshi.api.ApiUpdate
import app.ui.tabs.MultiActionLambda
import bridge.TokenListChangedEvent
import common.AmountMapper
import core.NewActivitiesEvent
import core.TokensChangedEvent
import kotlin.coroutines.Continuation
import wallet.TokenInfo

/**
 * Turns the SDK's wallet-data updates into the app's state and the [app.core.WalletEvent]s that its
 * listeners wait for: the tokens and their prices into [AssetLookup], the currency rates into
 * [AssetLookup.rates], an account's balances into [AccountValuationCache] (by the balance update
 * task, whose valuation posts WalletNetworkChangedEvent), the initial and new activities into the activity store
 * and as [NewActivitiesEvent],
 * an account's wallet on a chain (its address, domain and 2FA) into the stored account, an account's NFTs into
 * [NftStore].
 * Once the valuation of a change is done, the token and balance listeners hear of it. [ApiBridge]
 * subscribes it to every update.
 */
object WalletUpdates : PayUpdateListener {
    override fun onBridgeUpdate(update: ApiUpdate) {
        when (update) {
            is ApiUpdate.ApiUpdateTokens -> {
                AssetLookup.setTokens(update.tokens.values.map { token ->
                    TokenInfo().apply {
                        slug = token.slug
                        name = token.name
                        symbol = token.symbol
                        decimals = token.decimals
                        chain = token.chain?.name
                        address = token.tokenAddress
                        image = token.image
                        cmcSlug = token.cmcSlug
                        color = token.color
                        isPopular = token.isPopular == true
                        price = token.price
                        usdPrice = token.priceUsd
                        percentChange24h = token.percentChange24h ?: 0.0
                    }
                })
                // The assets that the pickers offer (the price widget's token, Add Token): the tokens, as swap assets.
                AssetLookup.tokens = update.tokens.values.mapNotNull { AssetLookup.find(it.slug, false) }.map(AmountMapper::toAmount)
                revalue()
            }
            is ApiUpdate.ApiUpdateCurrencyRates -> {
                AssetLookup.rates = HashMap(update.rates)
                revalue()
            }
            is ApiUpdate.ApiUpdateBalances -> {
                MultiActionLambda(update.accountId, HashMap(update.balances), update.chain, null as Continuation<*>?, 2).invokeSuspend(Unit)
                revalue()
            }
            is ApiUpdate.ApiUpdateNewActivities -> {
                activity.SyncHub.addActivities(update.accountId, update.activities)
                ApiBridge.post(NewActivitiesEvent(update.accountId, update.activities))
            }
            // The history as the account becomes active: stored (ids, the end of the history) on the
            // activity store's thread, then the lists load it again.
            is ApiUpdate.ApiUpdateInitialActivities -> activity.SyncHub.executor.execute {
                app.animation.DispatchTask(update.accountId, update.chain, update.mainActivities, update.bySlug).run()
                ApiBridge.post(NewActivitiesEvent(update.accountId, update.mainActivities))
            }
            is ApiUpdate.ApiUpdateUpdateAccount -> {
                // The fields that the update gives replace the stored ones; its 2FA is the wallet's
                // whole 2FA (none given: none, as after a removal).
                val old = AccountRegistry.findAccount(update.accountId)?.byChain?.get(update.chain.name)
                val address = update.address ?: old?.address ?: return
                AccountIds.putChain(update.accountId, update.chain.name, MAccount.AccountChain(address, update.domain ?: old?.domain,
                    update.isMultisig ?: old?.isMultisig, update.derivation ?: old?.derivation, update.mfa).toJson())
                val active = AccountRegistry.activeAccountId
                AccountRegistry.load()
                // During an activation the bridge has no current account yet: the active one stays.
                if (AccountRegistry.activeAccount == null && active != null) AccountRegistry.setActiveAccount(AccountRegistry.findAccount(active))
            }
            is ApiUpdate.ApiUpdateNfts -> {
                // The whole list: the NFTs that left the account go, then each one is put in place (or added).
                val chain = chains.Chain.valueOf(update.chain ?: chains.Chain.ton.name)
                NftStore.fetchNfts(chain, null, update.accountId, false, false, true, true, update.nfts.map { it.address }.toSet())
                NftStore.fetchNfts(null, update.nfts, update.accountId, false, false, true, false, null)
            }
            // After the NFTs' update (NftStore's queue): the account's domains, their expiry and linked wallets.
            is ApiUpdate.ApiUpdateAccountDomainData -> NftStore.executor.execute {
                NftStore.state?.takeIf { it.accountId == update.accountId }?.let {
                    it.renewable = update.expirationByAddress
                    it.linkedAddresses = HashMap(update.linkedAddressByAddress)
                }
            }
            is ApiUpdate.ApiUpdateWalletVersions -> AccountRegistry.walletVersions = update
            is ApiUpdate.ApiUpdateOpenSend -> app.enummap.ActivityRef.current?.get()?.openSend(update)
            else -> {}
        }
    }

    /** After the valuation work queued so far: the account values again, then the events of the change. */
    private fun revalue() {
        AccountValuationCache.executor.execute {
            AccountValuationCache.refreshCache()
            ApiBridge.post(TokensChangedEvent.INSTANCE)
            ApiBridge.post(TokenListChangedEvent)
            ApiBridge.post(WalletBalanceEvent)
        }
    }
}
