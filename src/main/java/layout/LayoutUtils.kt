package layout

import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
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
        // The constraints are the cell's own, kept from its earlier row: the other side is cleared.
        if (highlighted) {
            constraints.clearAnchor(bubble.id, ConstraintSet.START)
            constraints.toEnd(bubble, 16f)
        } else {
            constraints.clearAnchor(bubble.id, ConstraintSet.END)
            constraints.toStart(bubble, 16f)
        }
    }
}
