package e5

import app.display.PortfolioPeriod
import app.torrerel.air.walletcore.moshi.MApiTransaction
import app.ui3.ConstraintAligner
import app.dapp.ui.SwapFragment
import app.ui4.WalletAction
import app.ui.tabs.ReceiveTokenPage
import common.AmountMapper

/**
 * Callbacks of the token screen, chosen by [kind]. Kind 0 lays out the screen's container and
 * kind 6 the top spacer cell that hosts the balance header while the list is at its top. Kind 1
 * is a new chart range, kinds 2 to 4 a transaction row tap, kind 7 an action of the header's row.
 */
class TokenListCallback(val view: TokenListView, val kind: Int) : (Any?) -> Unit {

    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                val aligner = arg as ConstraintAligner
                ConstraintAligner.alignAllEdges(aligner, view.recyclerView)
                ConstraintAligner.alignAllEdges(aligner, view.getSkeletonList())
                aligner.alignStartAndEnd(view.stickyView, 0f)
                aligner.alignTop(view.stickyView, 0f)
                val summary = view.getSummaryView()
                if (summary.parent == view.container) {
                    aligner.alignStartAndEnd(summary, 0f)
                    aligner.alignTop(summary, 0f)
                }
                view.navBar?.let {
                    aligner.alignStartAndEnd(it, 0f)
                    aligner.alignTop(it, 0f)
                }
                aligner.alignStartAndEnd(view.footerView, 0f)
                aligner.alignBottom(view.footerView, 0f)
            }
            6 -> {
                val aligner = arg as ConstraintAligner
                val summary = view.getSummaryView()
                aligner.alignStartAndEnd(summary, 0f)
                aligner.alignTop(summary, 0f)
            }
            1 -> {
                val period = arg as PortfolioPeriod
                view.getViewModel().load(period, false)
            }
            2, 3, 4 -> view.showTransactionDetail(arg as MApiTransaction)
            // The header's action row, in a sheet as the home's: Receive on this token's chain, Send
            // and Swap from this token.
            7 -> app.home.ui.HomeScreen.presentSheet(view.navigationActivity ?: return, when (arg) {
                WalletAction.RECEIVE -> ReceiveTokenPage(view.context, view.accountDetails.blockchain)
                WalletAction.SEND -> SwapFragment(view.context, view.accountDetails.slug, null)
                WalletAction.SWAP -> app.swap.SwapFragment(view.context, AmountMapper.toAmount(view.accountDetails), null, null)
                else -> return
            })
        }
    }
}
