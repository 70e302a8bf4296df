package balance

import android.animation.ValueAnimator
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.core.DensityUtils
import app.display.TextFormatUtils
import app.torrerel.air.walletcore.models.MAccount
import app.ui3.BaseView
import app.ui3.ShimmerView
import app.ui3.ThemeAware
import app.wallet.ApiBridge
import app.wallet.ui2.FontWeight
import header.HeaderMode
import mask.MaskConfig
import mask.MaskedView
import price.TokenPriceDate
import theme.ColorRole

/**
 * The wallet's balance header: the current account's name and its balance in the base currency,
 * the balances of the accounts before and after it (swiped to), and a smaller one-line balance
 * for the collapsed state. Until the first balance arrives, shimmering skeletons stand in for the
 * name and the balance.
 */
class BalanceHeaderView(context: Context) : FrameLayout(context), ThemeAware {

    /** A label that sets its text only when it changes (a new text restarts no layout). */
    class NameLabel(context: Context) : BaseView(context) {
        fun setTextIfChanged(value: String?) {
            val next = value ?: ""
            if (text?.toString() != next) text = next
        }
    }

    /** The balance in one line, shown while the header is collapsed. */
    class CollapsedBalanceView(context: Context) : BaseView(context) {
        fun setPriceData(value: TokenPriceDate) {
            val amount = value.amount
            text = if (amount == null) "" else TextFormatUtils.formatCurrencyValue(
                amount, value.decimals, value.currency,
                TextFormatUtils.computeFractionDigits(value.decimals, amount), false, value.forceCurrencyToRight, false, 0
            )
        }
    }

    /** Moves the highlight across the skeletons while they are shown. */
    inner class Shimmer {
        private var animator: ValueAnimator? = null

        fun start() {
            if (animator != null) return
            animator = ValueAnimator.ofFloat(0f, 1f).apply {
                duration = 1200L
                repeatCount = ValueAnimator.INFINITE
                addUpdateListener {
                    val fraction = it.animatedValue as Float
                    for (skeleton in listOf(nameSkeletonView, balanceSkeletonView)) {
                        skeleton.shaderMatrix.setTranslate(fraction * 2 * skeleton.width, 0f)
                        skeleton.shader?.setLocalMatrix(skeleton.shaderMatrix)
                        skeleton.invalidate()
                    }
                }
                start()
            }
        }

        fun stop() {
            animator?.cancel()
            animator = null
        }
    }

    val accountNameLabel = NameLabel(context).apply {
        setStyle(17f, FontWeight.Medium)
        gravity = Gravity.CENTER
    }

    /** The current account's balance (expanded state). */
    val balanceView = BalanceView(context)
    val previousBalanceView = BalanceView(context)
    val nextBalanceView = BalanceView(context)

    val collapsedBalanceView = CollapsedBalanceView(context).apply {
        setStyle(17f, FontWeight.Medium)
        gravity = Gravity.CENTER
    }

    /** What fades in with the first balance in the collapsed state. */
    val amountView: View get() = collapsedBalanceView

    val nameSkeletonView = ShimmerView(context).apply { cornerRadius = DensityUtils.dp(8).toFloat() }
    val balanceSkeletonView = ShimmerView(context).apply { cornerRadius = DensityUtils.dp(12).toFloat() }

    val shimmer = Shimmer()

    /** The last balance shown for the current account; null before the first. */
    var lastBalance: Double? = null
    var isSkeletonVisible = true
    var headerState: HeaderMode = HeaderMode.Expanded

    private val carousel = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }

    /** The balances, masked while balances are hidden (AccountIds.hideBalances). */
    val balanceMask = MaskedView(carousel, MaskConfig(0, 3, Gravity.CENTER, 0, 0, 0, 504))
    val collapsedBalanceMask = MaskedView(collapsedBalanceView, MaskConfig(0, 2, Gravity.CENTER, 0, 0, 0, 504))

    init {
        val width = context.resources.displayMetrics.widthPixels
        carousel.addView(previousBalanceView, LinearLayout.LayoutParams(width, DensityUtils.dp(56)))
        carousel.addView(balanceView, LinearLayout.LayoutParams(width, DensityUtils.dp(56)))
        carousel.addView(nextBalanceView, LinearLayout.LayoutParams(width, DensityUtils.dp(56)))
        carousel.translationX = -width.toFloat()
        carousel.layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dp(56))
        addView(balanceMask, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp(56), Gravity.TOP).apply { topMargin = DensityUtils.dp(40) })
        addView(accountNameLabel, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP))
        collapsedBalanceView.layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        addView(collapsedBalanceMask, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP))
        addView(nameSkeletonView, LayoutParams(DensityUtils.dp(120), DensityUtils.dp(20), Gravity.TOP or Gravity.CENTER_HORIZONTAL))
        addView(balanceSkeletonView, LayoutParams(DensityUtils.dp(200), DensityUtils.dp(48), Gravity.TOP or Gravity.CENTER_HORIZONTAL).apply { topMargin = DensityUtils.dp(44) })
        updateViews()
        // Coloured from the start: the home's first theme walk runs before its views are built (showOverlayIfNeeded).
        applyTheme()
    }

    /**
     * Binds the balance views to the current account and its neighbours in the account list, and
     * shows the views of the current [headerState].
     */
    fun updateViews() {
        val accounts: List<MAccount> = ApiBridge.accounts()
        val index = accounts.indexOfFirst { it.accountId == ApiBridge.currentAccountId }
        balanceView.setAccount(accounts.getOrNull(index))
        previousBalanceView.setAccount(if (index > 0) accounts[index - 1] else null)
        nextBalanceView.setAccount(if (index >= 0) accounts.getOrNull(index + 1) else null)
        val expanded = headerState == HeaderMode.Expanded
        balanceMask.visibility = if (expanded) View.VISIBLE else View.INVISIBLE
        accountNameLabel.visibility = if (expanded) View.VISIBLE else View.INVISIBLE
        collapsedBalanceMask.visibility = if (expanded) View.INVISIBLE else View.VISIBLE
        balanceMask.update(true)
        collapsedBalanceMask.update(true)
    }

    /**
     * Shows the account's name and its value in the base currency (null while it is not known: the
     * skeletons stay), both balances rolling from the last one shown.
     */
    fun bind(name: String?, value: Double?) {
        accountNameLabel.setTextIfChanged(name)
        if (value != null) {
            val currency = ApiBridge.baseCurrency
            val amount = java.math.BigDecimal.valueOf(value).movePointRight(currency.decimals)
                .setScale(0, java.math.RoundingMode.HALF_UP).toBigInteger()
            val price = TokenPriceDate(amount, currency.decimals, currency.sign, lastBalance != null, lastBalance == null, false)
            balanceView.setBalance(price)
            collapsedBalanceView.setPriceData(price)
            lastBalance = value
            isSkeletonVisible = false
            nameSkeletonView.visibility = View.GONE
            balanceSkeletonView.visibility = View.GONE
        }
        updateViews()
    }

    /** Sizes the skeletons to the texts they stand in for (the shimmer starts once laid out). */
    fun updateSkeleton() {
        nameSkeletonView.layoutParams = nameSkeletonView.layoutParams.apply {
            width = maxOf(DensityUtils.dp(80), accountNameLabel.width / 2)
        }
        val skeletonHeight = if (headerState == HeaderMode.Expanded) DensityUtils.dp(48) else DensityUtils.dp(20)
        balanceSkeletonView.layoutParams = balanceSkeletonView.layoutParams.apply { height = skeletonHeight }
    }

    override fun applyTheme() {
        accountNameLabel.setTextColor(ColorRole.PrimaryText)
        collapsedBalanceView.setTextColor(ColorRole.PrimaryText)
        balanceView.applyTheme()
        previousBalanceView.applyTheme()
        nextBalanceView.applyTheme()
        nameSkeletonView.applyTheme()
        balanceSkeletonView.applyTheme()
    }
}
