package gallalia

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui3.ContainerView

/**
 * Actions of the ledger wallets sheet, chosen by [kind]. Kind 0 runs once the import result
 * screen was pushed: it drops the screens below it, so going back leaves the import flow. Kind 3
 * is the load-more tap: the load-more cell shows as loading until the next wallets are added.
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
