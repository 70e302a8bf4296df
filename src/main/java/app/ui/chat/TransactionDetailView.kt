package app.ui.chat

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import app.core.Dimens
import app.torrerel.air.walletcore.moshi.MApiTransaction
import app.ui3.BaseFrameLayout
import app.ui3.BaseView
import app.wallet.ui2.FontWeight
import localization.Strings
import theme.ColorResolver
import theme.ColorRole

/**
 * The detail row of a transaction cell: what happened and with whom on the start side, the amount
 * on the end side.
 */
class TransactionDetailView(context: Context) : BaseFrameLayout(context) {

    private val titleLabel = BaseView(context).apply {
        setTextStyle(16f, FontWeight.Medium)
    }

    /** The peer's address: one line under the title, shortened in its middle to the row's width. */
    private val subtitleLabel = BaseView(context).apply {
        setTextStyle(14f, FontWeight.Regular)
        isSingleLine = true
        ellipsize = android.text.TextUtils.TruncateAt.MIDDLE
    }

    private val amountLabel = BaseView(context).apply {
        setTextStyle(16f, FontWeight.Medium)
        // A swap's two amounts, one under the other, at the row's end.
        gravity = Gravity.END
    }

    /** The amount, masked while balances are hidden. */
    private val amountMask = mask.MaskedView(amountLabel, mask.MaskConfig(0, 2, Gravity.END or Gravity.CENTER_VERTICAL, 0, 0, 0, 504))

    /** The transaction shown, for a tap on its cell. */
    @JvmField var transaction: MApiTransaction? = null

    init {
        id = View.generateViewId()
        minimumHeight = Dimens.dp(60)
        // 8dp above and below: the title and the address under it fit the 60dp that the token page's cells give the row.
        setPadding(Dimens.dp(16), Dimens.dp(8), Dimens.dp(16), Dimens.dp(8))
        addView(titleLabel, FrameLayout.LayoutParams(-2, -2, Gravity.START or Gravity.TOP))
        addView(subtitleLabel, FrameLayout.LayoutParams(-2, -2, Gravity.START or Gravity.TOP).apply { topMargin = Dimens.dp(24) })
        // The amount on the title's line, so that the address below has the row's width.
        addView(amountMask, FrameLayout.LayoutParams(-2, -2, Gravity.END or Gravity.TOP))
    }

    fun bind(transaction: MApiTransaction, accountId: String, isSelected: Boolean) {
        this.transaction = transaction
        this.isSelected = isSelected
        when (transaction) {
            is MApiTransaction.Transaction -> {
                titleLabel.text = Strings.localize(if (transaction.isIncoming) "Received" else "Sent")
                subtitleLabel.text = transaction.getPeerAddress() ?: ""
                // The amount in the token's units (its raw value has the token's decimals), and its symbol.
                val token = activity.AssetLookup.find(transaction.slug, false)
                val amount = java.math.BigDecimal(transaction.amount.abs(), token?.decimals ?: 0).stripTrailingZeros().toPlainString()
                amountLabel.text = (if (transaction.isIncoming) "+" else "-") + amount + " " + (token?.symbol ?: transaction.getDisplaySlug())
            }
            is MApiTransaction.Swap -> {
                titleLabel.text = Strings.localize("Swap")
                subtitleLabel.text = ""
                // What the swap gave over what it received, each in its token's units and symbol.
                amountLabel.text = "-" + swapAmount(transaction.fromAmount, transaction.getFromToken(), transaction.from) +
                    "\n+" + swapAmount(transaction.toAmount, transaction.getToToken(), transaction.to)
            }
            else -> {
                titleLabel.text = Strings.localize("Swap")
                subtitleLabel.text = ""
                amountLabel.text = ""
            }
        }
        amountMask.update(false)
        invalidateView()
    }

    /** A swap's amount (a Double in the token's units), to the token's decimals. */
    private fun swapAmount(amount: Double, token: wallet.TokenInfo?, slug: String): String =
        java.math.BigDecimal.valueOf(Math.abs(amount)).setScale(token?.decimals ?: 9, java.math.RoundingMode.HALF_UP)
            .stripTrailingZeros().toPlainString() + " " + (token?.symbol ?: slug)

    /** Restyles the labels for the current theme. */
    override fun invalidateView() {
        titleLabel.setTextColor(ColorResolver.color(ColorRole.PrimaryText))
        subtitleLabel.setTextColor(ColorResolver.color(ColorRole.SecondaryText))
        val incoming = (transaction as? MApiTransaction.Transaction)?.isIncoming == true
        amountLabel.setTextColor(ColorResolver.color(if (incoming) ColorRole.Green else ColorRole.PrimaryText))
        super.invalidateView()
    }
}
