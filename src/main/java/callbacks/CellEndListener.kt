package callbacks

import androidx.dynamicanimation.animation.DynamicAnimation
import ledgercells.LedgerWalletCell

/** Forgets a cell's height spring once it ends. The kind only tells which call site made it. */
class CellEndListener(
    val cell: LedgerWalletCell,
    val kind: Int,
) : DynamicAnimation.OnAnimationEndListener {

    override fun onAnimationEnd(animation: DynamicAnimation<*>?, canceled: Boolean, value: Float, velocity: Float) {
        if (cell.heightAnimation === animation) {
            cell.heightAnimation = null
        }
    }
}
