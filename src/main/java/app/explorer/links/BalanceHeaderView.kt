/*
 * Shows one token's header for an account: the token icon, its scaled balance, and that balance
 * converted to a currency. It also puts the token name and a more button into a separate
 * navigation bar. onInitialize adds the children and constrains them, then fills in the values.
 * updateFiatValue reloads the token and this account's position, and updateScrollOffset reshapes
 * the header as content scrolls. The header shrinks from an expanded form to a compact one, and
 * applyTheme recolours the text and the more button.
 */
package app.explorer.links

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import app.chain.view.AvatarView
import app.core.DensityUtils
import app.core.ResourceDrawables
import app.core.TokenImages
import app.core.setRippleBackground
import app.core2.MathUtils
import app.display.formatCurrency
import app.display.scaledToDouble
import app.browser.download.BrowserFragment
import app.nav.Margin
import app.nav.NavigationController
import app.wallet.ui2.FontLoader
import app.wallet.ui2.FontWeight
import app.ui3.BaseView
import app.ui3.ConstraintAligner
import app.ui3.MaxWidthView
import app.ui3.NftUiState
import app.ui3.ThemeAware
import app.ui3.ThemedConstraintLayout
import balanceview.BalanceData
import balanceview.ExpandableSheet
import activity.AccountValuationCache
import activity.AssetLookup
import com.tonorganizationae.wallet.R
import app.wallet.ApiBridge as WalletConfig
import currency.Currency2
import java.math.BigInteger
import mask.MaskConfig
import mask.MaskedView
import wallet.PayConfig
import wallet.TokenInfo
import theme.ColorRole
import theme.ThemeColors

class BalanceHeaderView(
    val navigationController: NavigationController,
    private val navigationBar: Margin,
    @JvmField val accountId: String,
    @JvmField var token: TokenInfo
) : ThemedConstraintLayout(navigationController.context), ThemeAware {


    /**
     * Null until the first updateFiatValue call, so only that first BalanceData is built with
     * false for its fourth argument; later calls pass true.
     */
    private var lastBalance: BigInteger? = null
    private val expandedHeight = DensityUtils.dp(244)
    val contentHeight: Int
        get() = expandedHeight

    /**
     * Collapsed height: the 56dp MIN_HEIGHT plus the top system-bar inset. Every top margin and
     * the header height in updateScrollOffset are measured from it.
     */
    private val calculatedMinHeight
        get() = MIN_HEIGHT + navigationController.systemBars!!.top

    /**
     * Built on first access, which is in onInitialize or applyTheme, and cast to NftUiState so it
     * can take an image, a ripple and layout params.
     */
    private val moreButton by lazy { ExplorerLinkAction(this, 0).invoke() as NftUiState }

    init {
        id = View.generateViewId()

        clipChildren = false
        clipToPadding = false
    }

    @JvmField val chainView = AvatarView(context).apply {
        setChainSize(DensityUtils.dp(30))
        setChainSizeGap(DensityUtils.dpFloat(2f))
    }

    private val balanceView = ExpandableSheet(context).apply {
        setPrimarySize(36f)
        setDecimalsSize(30f)
        setTypeface(FontLoader.load(FontWeight.Balance))
        clipChildren = false
        clipToPadding = false
        setSmartDecimalsColor(true)
    }

    @JvmField val balanceContainer = MaskedView(MaxWidthView(balanceView).apply {
        clipChildren = false
        clipToPadding = false
        // Keeps the balance 34dp narrower than the window's content width.
        setMaxAllowedWidth(navigationController.parentWindow.contentView().width - DensityUtils.dp(34))
    }, MaskConfig(16, 4, Gravity.CENTER, 0, 0, 0, 120)).apply {
        clipChildren = false
        clipToPadding = false
    }


    @JvmField val fiatContainer = MaskedView(BaseView(context).apply {
        setLayoutDirection(View.LAYOUT_DIRECTION_LTR)
        setStyle(22f, FontWeight.Medium)
    }, MaskConfig(8, 3, Gravity.CENTER, 0, 0, 0, 120))

    override fun onInitialize() {
        addView(chainView, ConstraintLayout.LayoutParams(DensityUtils.dp(80), DensityUtils.dp(80)))

        addView(balanceContainer, ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))

        addView(fiatContainer, ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))

        chainView.setImage(TokenImages.of(token, true), null)

        setConstraints {
            it.toTopPx(chainView, DensityUtils.dp(20)); it.centerHorizontally(chainView, 0f)
            // The balance under the icon and its value under it, centred: updateScrollOffset moves their top margins.
            it.toTopPx(balanceContainer, 0); it.centerHorizontally(balanceContainer, 0f)
            it.topToBottom(fiatContainer, balanceContainer, 0f); it.centerHorizontally(fiatContainer, 0f)
            // The vertical alignment is only set up when the navigation bar is a child of this
            // header.
            if (navigationBar.parent == this@BalanceHeaderView) {
                ConstraintAligner.alignVerticalTo(it, navigationBar, chainView)
            }
        }

        navigationBar.setTitle(token.name, false)
        navigationBar.setTrailingView(moreButton.apply { layoutParams = ConstraintLayout.LayoutParams(DensityUtils.dp(40), DensityUtils.dp(40)) })

        applyTheme()

        updateFiatValue()

        // Offset 0 puts the header in its fully expanded form.
        updateScrollOffset(0)
    }

    /**
     * Opens a new navigation stack on the same parent window, rooted at a BrowserFragment for the
     * given id.
     */
    fun openAccountWindow(id: String) {
        val navController = NavigationController(navigationController.parentWindow)
        navController.setRoot(BrowserFragment(context, null, PayConfig(id, null, null, true)))
        navigationController.parentWindow.presentNavigation(navController)
    }

    fun updateFiatValue() {
        // Falls back to the current token if the lookup finds nothing. The refreshed token then
        // supplies decimals, symbol and prices.
        val freshToken = AssetLookup.findToken(token.slug, false) ?: token
        token = freshToken

        val accountPositions = AccountValuationCache.positionsFor(accountId)

        // A token with no position for this account, or an account with no cached positions, shows
        // a balance of zero.
        val scaleWrapped = accountPositions?.get(token.slug) ?: BigInteger.ZERO
        balanceView.setBalance(BalanceData(scaleWrapped, freshToken.decimals, freshToken.symbol, lastBalance != null, false, true))
        lastBalance = scaleWrapped

        // Если токен сам является базовой валютой, стоимость показывается в USD
        val tokenPrice = if (freshToken.symbol == WalletConfig.baseCurrency.code) freshToken.usdPrice else freshToken.price
        // The price is multiplied by the balance scaled by the token's decimals. For example, a
        // price of 2.0 and a scaled balance of 1.5 give 3.0.
        val balanceInternalCurrency = if (scaleWrapped != null) tokenPrice.toDouble() * scaleWrapped.scaledToDouble(freshToken.decimals) else null

        (fiatContainer.contentView as BaseView).text = balanceInternalCurrency?.let { balance ->
            val currencyWrapped = if (freshToken.symbol == WalletConfig.baseCurrency.code) {
                Currency2.USD
            } else {
                WalletConfig.baseCurrency
            }
            balance.formatCurrency(9, currencyWrapped.symbol(), currencyWrapped.decimals(), true)
        }
    }

    /**
     * Maps scroll offset in pixels to the header's collapse progress. Progress runs from 0 at
     * offset 0 to 1 at 232dp and is clamped outside that range.
     */
    fun updateScrollOffset(offset: Int) {
        // Before its first attach the children have no layout params yet; onInitialize lays them out then.
        if (!configured) return
        chainView.updateLayoutParams<ConstraintLayout.LayoutParams> {
            topMargin = calculatedMinHeight + DensityUtils.dp(24) - offset
        }

        // From an offset of 244dp up, the header stays at its collapsed height.
        layoutParams.height = calculatedMinHeight + kotlin.math.max(0, expandedHeight - offset)

        val progress = kotlin.math.max(0f, kotlin.math.min(1f, offset / DensityUtils.dp(232).toFloat()))

        // A positive offset lifts the title with the scroll. A negative overscroll leaves it at 0.
        navigationBar.titleLabel.translationY = kotlin.math.min(0f, -offset.toFloat())

        balanceContainer.updateLayoutParams<ConstraintLayout.LayoutParams> {
            // At offset 0 both branches give 124dp, so the margin is continuous. At progress 1 it
            // is -70.5dp. A negative offset pushes the balance further down by the overscroll
            // amount.
            this.topMargin = calculatedMinHeight + if (offset >= 0) MathUtils.roundToInt(DensityUtils.dpFloat(-70.5f) + (1 - progress) * DensityUtils.dpFloat(194.5f)) else (DensityUtils.dp(124) - offset)
        }

        val baseSizeDp = 18f
        // At progress 0 the primary and decimal scales are both 1. At progress 1 they become 0.5
        // and 0.6, with a -1.5dp shift.
        balanceView.setScale(
                (baseSizeDp + (1 - progress) * baseSizeDp) / 36f,
                (baseSizeDp + (1 - progress) * 12f) / 30f,
                DensityUtils.dpFloat(-1.5f) * progress
        )

        // The balance mask shrinks toward its bottom edge and the fiat mask toward its top edge
        // (pivot 0f below). Both reach half size when collapsed.
        balanceContainer.setMaskPivotYPercent(1f)
        balanceContainer.setMaskScale(0.5f + 0.5f * (1 - progress))

        (fiatContainer.layoutParams as ConstraintLayout.LayoutParams).topMargin =
                MathUtils.roundToInt(DensityUtils.dpFloat(-2.5f) + progress * DensityUtils.dpFloat(-14.5f))

        // The fiat line's scale goes from 22/22 down to 14/22.
        fiatContainer.scaleX = (14f + (1 - progress) * 8f) / 22f
        fiatContainer.scaleY = fiatContainer.scaleX
        fiatContainer.setMaskPivotYPercent(0f)
        fiatContainer.setMaskScale(0.5f + 0.5f * (1 - progress))
    }


    override fun applyTheme() {
        balanceView.updateTheme()
        balanceView.setTypeface(FontLoader.load(FontWeight.Balance))
        (fiatContainer.contentView as BaseView).setTextColor(ThemeColors.color(ColorRole.SubtitleText))

        // The 20dp ripple radius is half of the 40dp button size set in onInitialize.
        moreButton.setImageDrawable(ResourceDrawables.getDrawable(context, R.drawable.ic_more)?.apply {
            setTint(ThemeColors.color(ColorRole.SecondaryText))
        })
        moreButton.setRippleBackground(ThemeColors.color(ColorRole.BackgroundRipple), DensityUtils.dpFloat(20f))
    }

    companion object {
        /**
         * The collapsed bar height before the system inset is added.
         */
        @JvmField val MIN_HEIGHT = DensityUtils.dp(56)
    }

}
