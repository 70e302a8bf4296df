package app.swap

import activity.AccountRegistry
import activity.AccountValuationCache
import androidx.lifecycle.viewModelScope
import app.dapp.ui.SwapStateCombiner
import app.dapp.wallet.DispatchLambda2
import app.swap.estimate.SwapInputState
import app.swap.estimate.SwapQuote
import app.swap.estimate.SwapUiInputState
import app.swap.estimate.SwapWalletState
import app.torrerel.air.walletcore.moshi.MApiTransaction
import app.wallet.ApiBridge
import app.wallet.RpcCall
import app.wallet.RpcError
import chains.Chain
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import localization.Strings
import org.json.JSONArray
import org.json.JSONObject
import token.Amount

/**
 * Starts the swap screen's work in its state holder's scope: the wallet's swap state (swapGetAssets, with the
 * account's balances and addresses), the holder's events (DispatchLambda2 kind 3), each input with the wallet shown
 * (SwapScreenUpdater) and quoted (DispatchLambda2 kind 4 starts the polling loop), and each quote shown with the
 * button's state (SwapStateCombiner).
 */
fun SwapFragment.start() {
    val holder = stateHolder()
    val scope = holder.viewModelScope
    val updater = SwapScreenUpdater(this)
    val events = DispatchLambda2(2, this, SwapFragment::class.java, "handleEvent", "handleEvent(Lapp/swap/SwapEvent;)V", 3)
    holder.events.onEach { events.invoke(it, null) }.launchIn(scope)
    val quoter = DispatchLambda2(2, holder, SwapStateHolder::class.java, "onInput", "onInput(Lapp/swap/estimate/SwapUiInputState;)V", 4)
    val inputs = combine(holder.walletState.filterNotNull(), holder.inputState) { wallet, input ->
        SwapUiInputState(wallet as SwapWalletState, input as SwapInputState)
    }.distinctUntilChanged()
    inputs.onEach { input ->
        sendTokenView.text = input.fromToken?.symbol ?: Strings.get("Select Token")
        receiveTokenView.text = input.toToken?.symbol ?: Strings.get("Select Token")
        updater.updateInput(input)
        quoter.invoke(input, null)
    }.launchIn(scope)
    val combiner = SwapStateCombiner(4, holder, SwapStateHolder::class.java, "combine", "combine", 1)
    // A quote is shown when it comes; a key's new input is not shown with the quote of the amount before it.
    holder.quoteState.onEach { updater.updateQuote(it as SwapQuote?) }.launchIn(scope)
    combine(inputs, holder.quoteState) { input, quote -> input to quote as SwapQuote? }.onEach { (input, quote) ->
        updater.updateButton(combiner.invoke(input, quote, SwapGate(false), null) as SwapPanelState)
    }.launchIn(scope)
    scope.launch { holder.loadWallet() }
}

/** The wallet's swap state: the assets that the SDK swaps (swapGetAssets), the account's balances and addresses. */
suspend fun SwapStateHolder.loadWallet() {
    val account = AccountRegistry.current ?: return
    val list = JSONArray(ApiBridge.bridge.callRaw("swapGetAssets", "[]") ?: "[]")
    val assets = (0 until list.length()).map { list.getJSONObject(it) }.map {
        Amount(it.getString("slug"), it.optString("name"), it.optString("symbol"), it.optInt("decimals", 9),
            Chain.valueOf(it.optString("chain", "ton")), it.optString("tokenAddress").ifEmpty { null }, it.optString("image").ifEmpty { null })
    }
    walletState.value = SwapWalletState(account.accountId, LinkedHashMap(account.addressByChain),
        HashMap(AccountValuationCache.positionsFor(account.accountId) ?: emptyMap()), assets)
    // A send token set before the balances were known (a token page's Swap) gets its balance line now.
    (inputState.value as SwapInputState).tokenToSend?.let { setSendToken(it) }
}

/**
 * WalletTaskLambda kind 11: the swap of the confirmed [quote], signed with [passcode] (swapSubmit, a name of the
 * stand-in's); its transaction, or its error, ends it (SwapCompleteEvent). From a wallet with 2FA the SDK answers the
 * hash of the request that the Telegram user is to confirm: the screen waits for it (SwapQuoteReadyEvent, the request's
 * hash as its title), and the confirmed swap ends it (completeHeldSwap).
 */
suspend fun SwapStateHolder.submitSwap(passcode: String, quote: SwapQuote) {
    val accountId = AccountRegistry.currentAccountId() ?: return
    val swap = JSONObject().put("from", quote.request.tokenIn.id).put("to", quote.request.tokenOut.id)
        .put("fromAmount", quote.inputAmount.toPlainString())
    // The route of the estimate: the exchange picked in the Built-in DEX Aggregator, else the best one.
    quote.request.selectedDex?.let { swap.put("selectedDex", it.name.lowercase()) }
    try {
        val answer = ApiBridge.bridge.callRaw("swapSubmit", JSONArray().put(accountId).put(passcode).put(swap).toString())
        val held = answer?.let { JSONObject(it).optString("mfaRequestHash") }.orEmpty()
        if (held.isNotEmpty()) {
            heldSwaps[accountId] = this
            events.tryEmit(SwapQuoteReadyEvent(quote, accountId, held))
            return
        }
        val transaction = RpcCall.parse(answer, MApiTransaction::class.java)
        pendingTransaction = transaction
        events.tryEmit(SwapCompleteEvent(true, transaction, null))
    } catch (e: RpcError) {
        events.tryEmit(SwapCompleteEvent(false, null, e.error))
    }
}

/** The swaps waiting for their 2FA confirmation in Telegram, by the account that sends them. */
private val heldSwaps = HashMap<String, SwapStateHolder>()

/**
 * WalletTaskCoroutine kind 7: the swap of [accountId] held for 2FA was confirmed in Telegram, as the transaction
 * [txHash]: that swap's activity (fetchSwapActivity, a name of the stand-in's) is its pending transaction, which ends
 * the swap once its wait asked for it (SwapStateHolder.completePending, LambdaDispatcher kind 6).
 */
suspend fun completeHeldSwap(accountId: String, txHash: String) {
    val holder = heldSwaps.remove(accountId) ?: return
    try {
        val transaction = ApiBridge.bridge.callApi("fetchSwapActivity", JSONArray().put(accountId).put(txHash).toString(),
            MApiTransaction::class.java)
        holder.pendingTransaction = transaction
        if (holder.completePending) holder.events.tryEmit(SwapCompleteEvent(true, transaction, null))
    } catch (e: RpcError) {
        holder.events.tryEmit(SwapCompleteEvent(false, null, e.error))
    }
}
