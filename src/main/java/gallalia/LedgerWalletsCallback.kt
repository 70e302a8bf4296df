package gallalia

import app.core.DensityUtils
import app.ui3.ConstraintAligner
import ledgercells.LedgerWalletCell

/**
 * Callbacks of the ledger wallets sheet, chosen by [kind]. Kinds 0 and 1 lay out the sheet (on
 * setup and after an insets change): the list fills it, the button sits 20dp above the bottom
 * inset, and the fade background covers the space behind the button. Kind 2 is a wallet row tap:
 * it toggles the wallet's selection, unless the wallet was already added.
 */
class LedgerWalletsCallback(
    val controller: LedgerWalletsController,
    val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(arg: Any?) {
        when (kind) {
            0, 1 -> {
                val aligner = arg as ConstraintAligner
                val button = controller.actionButton()
                val bottomInset = controller.navigationController?.systemBars?.bottom ?: 0
                ConstraintAligner.alignAllEdges(aligner, controller.recyclerView())
                aligner.alignStartAndEnd(button, 20f)
                // Added with no height (a match constraint that only its bottom holds, so 0 px): the button's own.
                aligner.constrainHeight(button.id, button.buttonHeight)
                aligner.alignBottomWithMargin(button, DensityUtils.dp(20) + bottomInset)
                aligner.alignStartAndEnd(controller.backgroundView, 0f)
                aligner.alignBottom(controller.backgroundView, 0f)
                aligner.connectTopToTop(controller.backgroundView, button, -DensityUtils.dp(20).toFloat())
            }
            2 -> {
                val item = arg as LedgerWalletItem
                if (item.isAdded) return
                item.isSelected = !item.isSelected
                controller.adapter.reloadData()
                controller.actionButton().setEnabled(controller.selectedWallets().isNotEmpty())
            }
            else -> throw IllegalStateException("unknown kind $kind")
        }
    }
}
