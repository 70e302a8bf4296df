package tokens

import android.content.Context
import activity.AssetLookup
import app.core.WalletEvent
import app.display.PortfolioPeriod
import app.wallet.ApiBridge
import app.wallet.WalletBalanceEvent
import app.wallet.WalletEventListener
import core.NewActivitiesEvent
import completion.Completion
import dapp.DappSession
import e5.TokenListView
import wallet.ErrorCode
import wallet.TokenInfo
import java.lang.ref.WeakReference

/**
 * The data of a token's screen: the account's activity session for the token, and the token's
 * price history for the selected range. Both tell the screen (held weakly) when they changed, and
 * so do the wallet's events (ApiBridge holds it weakly): new balances show again
 * (TokenListView.reloadAccount), the account's new activities load the session again.
 */
class TokenListAdapter(
    val context: Context,
    val host: String,
    val token: TokenInfo,
    val view: WeakReference<TokenListView>,
) : DappSession.Listener, Completion, WalletEventListener {

    init {
        ApiBridge.register(this)
    }

    /** The token's slug, which the activity session is opened for. */
    val info: Lazy<String> = lazyOf(token.slug)

    /** The activity session; the screen replaces it when it is shown again. */
    var session: DappSession? = null

    /** The range the price chart shows. */
    var range: PortfolioPeriod = PortfolioPeriod.DAY

    /** Price points of [range] as [timestamp, price] pairs; null until loaded. */
    var chartData: Array<Array<Double>>? = null

    /** Loads the price history of [range]; reload keeps the current points until the new ones are in. */
    fun load(range: PortfolioPeriod, reload: Boolean) {
        this.range = range
        if (!reload) {
            chartData = null
        }
        AssetLookup.loadHistory(3, this, info.value, range)
    }

    override fun complete(history: Array<Array<Double>>?, cached: Boolean?, error: ErrorCode?) {
        // A failed load keeps the points that are already shown.
        if (history != null) {
            chartData = history
        }
        view.get()?.refreshData(false)
    }

    override fun onActivitiesChanged(session: DappSession) {
        if (session === this.session) {
            view.get()?.refreshData(false)
        }
    }

    override fun onWalletEvent(event: WalletEvent) {
        if (event === WalletBalanceEvent) {
            view.get()?.reloadAccount()
        } else if (event is NewActivitiesEvent && event.accountId == host) {
            session?.reload()
        }
    }
}
