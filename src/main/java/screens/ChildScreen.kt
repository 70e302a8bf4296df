/*
 * Lists the wallet's accounts that have a TON address, one tappable row each. When
 * showOverlayIfNeeded runs, it sets the title and puts the scroll view into the container with its
 * edges tied to the container's edges. It then adds a row per account, in the order
 * ApiBridge.accounts() returns them. Each row shows the account name over a shortened address. A
 * tap wraps the full address in a Token, passes it to onAction, and pops this screen.
 */
package screens

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import app.core.DensityUtils
import app.display.TextFormatUtils
import app.nav.BaseScreenController
import app.token.Token
import app.ui3.BaseView
import app.ui3.ConstraintAligner
import app.wallet.ApiBridge
import app.wallet.ui2.FontWeight
import functions.ActionCallback
import localization.Strings
import theme.ColorRole

/**
 * Picks one of the wallet's own accounts as a recipient: one row per account (its name and TON
 * address). A tap hands the address to [onAction] as a [Token] and goes back.
 */
class ChildScreen(context: Context) : BaseScreenController(context) {

    override val screenName: String get() = "MyAccounts"

    /** Gets the picked address. */
    @JvmField var onAction: ActionCallback? = null

    /**
     * The vertical column of account rows, inside the scroll view.
     */
    private val rows = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }

    private val scroll = ScrollView(context).apply {
        id = View.generateViewId()
        addView(rows, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    override fun showOverlayIfNeeded() {
        super.showOverlayIfNeeded()
        setTitle(Strings.localized("My Wallets"))
        // A height of 0 is replaced by the constraints below, which stretch the scroll view over
        // the whole container.
        container.addView(scroll, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0))
        container.setConstraints { ConstraintAligner.alignAllEdges(it, scroll) }
        for (account in ApiBridge.accounts()) {
            // Accounts without a TON address get no row, since there is nothing to hand back.
            val address = account.tonAddress ?: continue
            rows.addView(row(account.name, address), LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
    }

    private fun row(name: String, address: String): View = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER_VERTICAL
        val padding = DensityUtils.dp(16)
        setPadding(padding, DensityUtils.dp(10), padding, DensityUtils.dp(10))
        addView(BaseView(context).apply {
            setStyle(16f, FontWeight.Medium)
            setTextColor(ColorRole.PrimaryText)
            text = name
        })
        addView(BaseView(context).apply {
            setStyle(14f, FontWeight.Regular)
            setTextColor(ColorRole.SecondaryText)
            // Only the displayed text is shortened through trimToLengthMiddle. The click handler
            // still passes the full address.
            text = TextFormatUtils.trimToLengthMiddle(6, address, 6)
        })
        setOnClickListener {
            // If no callback is set, the tap still closes the screen, but nothing receives the
            // address.
            onAction?.invoke(Token(address))
            navigationController?.pop(true)
        }
    }
}
