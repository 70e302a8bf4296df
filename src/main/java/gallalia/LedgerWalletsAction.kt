package gallalia

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import app.torrerel.air.walletcore.moshi.ledger.MLedgerWalletInfo
import app.mnemonic.check.LambdaDispatcher
import app.ui3.ContainerView
import app.wallet.ApiBridge
import app.wallet.RpcCall
import org.json.JSONObject

/**
 * Actions of the ledger wallets sheet, chosen by [kind]. Kind 0 runs once the import result
 * screen was pushed: it drops the screens below it, so going back leaves the import flow. Kind 3
 * is the load-more tap: the load-more cell shows as loading until the next wallets are added
 * (loadLedgerWallets).
 */
class LedgerWalletsAction(
    val controller: LedgerWalletsController,
    val kind: Int,
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> controller.navigationController?.removePrevious(0)
            3 -> {
                controller.refreshEnabled = true
                controller.adapter.reloadData()
                loadLedgerWallets(controller)
            }
            else -> throw IllegalStateException("unknown kind $kind")
        }
    }
}

/** Makes the list of the ledger wallets sheet, showing the sheet's adapter. */
fun LedgerWalletsAction(controller: LedgerWalletsController, context: Context): () -> ContainerView = {
    val list = ContainerView(context)
    list.layoutManager = LinearLayoutManager(context)
    list.adapter = controller.adapter
    list
}

/** How many of the device's wallets one load asks for. */
const val LEDGER_WALLETS_PAGE = 5

/**
 * Asks the SDK for the device's next wallets, after those the sheet lists (getLedgerWallets: the tree
 * names no method for the list, the name is the SDK stand-in's); LambdaDispatcher 1 adds them to the
 * sheet, or tells it that the load failed.
 */
fun loadLedgerWallets(controller: LedgerWalletsController) {
    val webView = ApiBridge.webView ?: return
    controller.isLoading = true
    val args = "[${JSONObject.quote(controller.network.label)},${controller.wallets.size},$LEDGER_WALLETS_PAGE]"
    val callback = LambdaDispatcher(1, controller)
    webView.callMethod("getLedgerWallets", args, RpcCall(callback, "getLedgerWallets", webView, args, Array<MLedgerWalletInfo>::class.java))
}
