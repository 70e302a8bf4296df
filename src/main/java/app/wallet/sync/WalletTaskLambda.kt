package app.wallet.sync

import app.display.TextFormatUtils
import app.ui3.BaseView
import app.ui4.AccountItemView
import app.wallet.ApiBridge
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import store.BalanceStore
import app.swap.submitSwap
import kotlin.coroutines.Continuation

/**
 * Work launched by the views, selected by [kind]; [first] to [fourth] are cast to what that kind
 * expects. The continuation argument of the callers is not used.
 * - 15: the account row [second] (an AccountItemView) shows the base-currency balance of the
 *   account [third], in the base currency of the ApiBridge [first]. The balance is read off the
 *   main thread; a row rebound to another account meanwhile keeps its text.
 * - 11: LambdaDispatcher's swap confirm (the SwapStateHolder, the passcode, the SwapQuote and the
 *   swap's id): the quoted swap is submitted (app.swap.submitSwap).
 */
class WalletTaskLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    val kind: Int
) : suspend (CoroutineScope) -> Unit {

    constructor(first: Any?, second: Any?, third: Any?, completion: Continuation<*>?, kind: Int) :
        this(first, second, third, null, completion, kind)

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            15 -> {
                val bridge = first as ApiBridge
                val row = second as AccountItemView
                val accountId = third as String
                val balance = withContext(Dispatchers.Default) { BalanceStore.balanceCache.balanceOf(accountId) }
                if (row.account?.accountId != accountId) return
                val currency = bridge.baseCurrency
                val text = balance?.let {
                    TextFormatUtils.formatCurrency(it, 9, currency.getSign(), currency.getDecimals(), true, false, 112)
                }
                (AccountItemView.accessValueLabel(row).contentView as BaseView).text = text ?: ""
            }
            11 -> (first as app.swap.SwapStateHolder).submitSwap(second as String, third as app.swap.estimate.SwapQuote)
            else -> throw UnsupportedOperationException("WalletTaskLambda kind $kind has no SDK call in this tree")
        }
    }
}
