/*
 * Shows one account's balance through an ExpandableSheet centred in a frame. setAccount only
 * records which account this view stands for, while setBalance converts a TokenPriceDate for the
 * sheet, and applyTheme reloads the balance font and re-themes the sheet.
 */
package balance

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import app.torrerel.air.walletcore.models.MAccount
import app.ui3.ThemeAware
import app.wallet.ui2.FontLoader
import app.wallet.ui2.FontWeight
import balanceview.ExpandableSheet
import price.TokenPriceDate

/** One account's balance in the base currency, its digits rolling from the previous value. */
class BalanceView(context: Context) : FrameLayout(context), ThemeAware {
    /**
     * Only stored and returned by getAccount; changing it does not redraw the balance.
     */
    private var shownAccount: MAccount? = null

    private val sheet = ExpandableSheet(context).apply {
        setPrimarySize(36f)
        setDecimalsSize(30f)
        setTypeface(FontLoader.load(FontWeight.Balance))
        setSmartDecimalsColor(true)
    }

    init {
        // With clipping off, the sheet's digits may draw past this frame's bounds.
        clipChildren = false
        clipToPadding = false
        addView(sheet, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    /** The account whose balance this shows; null for none. */
    fun getAccount(): MAccount? = shownAccount

    fun setAccount(account: MAccount?) {
        shownAccount = account
    }

    fun setBalance(value: TokenPriceDate) {
        sheet.setBalance(value.toBalanceData())
    }

    override fun applyTheme() {
        // Loads the balance font again, as at construction, before the sheet re-themes.
        sheet.setTypeface(FontLoader.load(FontWeight.Balance))
        sheet.applyTheme()
    }
}
