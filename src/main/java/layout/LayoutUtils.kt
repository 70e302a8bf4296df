package layout

import android.view.View
import app.ui.chat.TransactionCell
import app.ui3.ConstraintAligner

/**
 * Places a transaction cell's comment bubble 8dp below the NFT preview (or the detail row when no
 * preview shows): a highlighted bubble at the end side, the others at the start side.
 */
class LayoutUtils(val bubble: View, val cell: TransactionCell, val highlighted: Boolean) : (ConstraintAligner) -> Unit {
    override fun invoke(constraints: ConstraintAligner) {
        val nft = cell.nftMenuView
        val above: View = if (nft != null && nft.visibility == View.VISIBLE) nft else cell.detailView
        constraints.connectTopToBottom(bubble, above, 8f)
        if (highlighted) {
            constraints.toEnd(bubble, 16f)
        } else {
            constraints.toStart(bubble, 16f)
        }
    }
}
