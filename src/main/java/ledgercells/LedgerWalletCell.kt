package ledgercells

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.dynamicanimation.animation.SpringAnimation
import app.core.DensityUtils
import app.drawable.CheckboxDrawable
import app.ui3.BaseView
import app.ui3.CellView
import dispatch.DispatchRunnable
import gallalia.LedgerWalletItem
import theme.ColorResolver
import theme.ColorRole

/**
 * A row of the ledger wallets list: the wallet's address and balance, dimmed when the wallet was already
 * added, and selected while it is picked for import. A row added after a load-more grows in from
 * zero height: [pendingExpand] is the posted start of that animation, [heightAnimation] the
 * running spring.
 */
class LedgerWalletCell(context: Context) : CellView(context) {

    /** The posted expand, cleared when it starts. */
    var pendingExpand: Runnable? = null

    /** The running height spring, cleared when it ends. */
    var heightAnimation: SpringAnimation? = null

    var item: LedgerWalletItem? = null
        private set

    private var onTap: ((Any?) -> Unit)? = null

    private val addressLabel = BaseView(context).apply { setTextColor(ColorRole.PrimaryText) }

    /** The wallet's balance in TON. */
    private val balanceLabel = BaseView(context).apply { setTextColor(ColorRole.SecondaryText) }

    /** The mark of a picked wallet: a round checkbox, checked while the wallet is selected. */
    private val checkbox = CheckboxDrawable(null).apply {
        checkedColor = ColorResolver.resolve(ColorRole.Tint)
        uncheckedColor = ColorResolver.resolve(ColorRole.SecondaryText)
    }
    private val mark = ImageView(context).apply { setImageDrawable(checkbox) }

    init {
        addView(mark, ConstraintLayout.LayoutParams(DensityUtils.dp(20), DensityUtils.dp(20)))
        // The address takes the room between the mark and the balance, wrapping there.
        addView(addressLabel, ConstraintLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT))
        addView(balanceLabel)
        setConstraints { aligner ->
            aligner.alignStartWithMargin(mark, DensityUtils.dp(16))
            aligner.alignTopAndBottom(mark, 0f)
            aligner.connectStartToEnd(addressLabel, mark, 12f)
            aligner.connectEndToStart(addressLabel, balanceLabel, 8f)
            aligner.alignTopAndBottom(addressLabel, 0f)
            aligner.alignEndWithMargin(balanceLabel, DensityUtils.dp(16))
            aligner.alignTopAndBottom(balanceLabel, 0f)
        }
        setOnClickListener {
            val item = item
            if (item != null) onTap?.invoke(item)
        }
    }

    /** [onTap] is given the row's [LedgerWalletItem]. */
    fun setOnTap(onTap: ((Any?) -> Unit)?) {
        this.onTap = onTap
    }

    /**
     * Shows [wallet]. An [animated] row starts at zero height and springs open after
     * [delayMs]; otherwise it takes its full 60dp at once.
     */
    fun configure(wallet: LedgerWalletItem, animated: Boolean, delayMs: Long) {
        item = wallet
        addressLabel.text = wallet.info.wallet.address
        balanceLabel.text = java.math.BigDecimal(wallet.info.balance, 9).stripTrailingZeros().toPlainString() + " TON"
        alpha = if (wallet.isAdded) 0.5f else 1f
        isSelected = wallet.isSelected
        checkbox.setChecked(wallet.isSelected, false)

        pendingExpand?.let { removeCallbacks(it) }
        pendingExpand = null
        heightAnimation?.cancel()
        heightAnimation = null

        val params = layoutParams
        if (animated) {
            params.height = 0
            layoutParams = params
            val expand = DispatchRunnable(4, this)
            pendingExpand = expand
            postDelayed(expand, delayMs)
        } else {
            params.height = DensityUtils.dp(60)
            layoutParams = params
        }
    }

    companion object {
        /**
         * One step of the grow-in spring (SpringUpdater's default kind): the row's height follows
         * [value], kept within 0 and the target height [range].
         */
        @JvmStatic
        fun applyValue(cell: LedgerWalletCell, range: Float, value: Float) {
            cell.layoutParams.height = value.coerceIn(0f, range).toInt()
            cell.requestLayout()
        }
    }
}
