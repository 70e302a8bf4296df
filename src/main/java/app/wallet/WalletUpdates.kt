package app.wallet

import activity.AccountRegistry
import activity.AccountValuationCache
import activity.AssetLookup
import app.torrerel.air.walletcore.moshi.api.ApiUpdate
import app.ui.tabs.MultiActionLambda
import bridge.TokenListChangedEvent
import core.NewActivitiesEvent
import core.TokensChangedEvent
import kotlin.coroutines.Continuation
import wallet.TokenInfo

/**
 * Turns the SDK's wallet-data updates into the app's state and the [app.core.WalletEvent]s that its
 * listeners wait for: the tokens and their prices into [AssetLookup], the currency rates into
 * [AssetLookup.rates], an account's balances into [AccountValuationCache] (by the balance update
 * task, whose valuation posts WalletNetworkChangedEvent), new activities as [NewActivitiesEvent].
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
            is ApiUpdate.ApiUpdateNewActivities -> ApiBridge.post(NewActivitiesEvent(update.accountId, update.activities))
            is ApiUpdate.ApiUpdateWalletVersions -> AccountRegistry.walletVersions = update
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
