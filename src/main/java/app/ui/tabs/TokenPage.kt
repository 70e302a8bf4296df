package app.ui.tabs

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import activity.AccountRegistry
import app.core.dp
import app.nav.BaseScreenController
import app.permissions.ViewActionTask
import app.ui3.BaseView
import app.ui3.ConstraintAligner
import app.ui3.ThemedConstraintLayout
import app.widgets.ThemedLabel
import chains.Chain
import theme.ColorRole
import theme.ThemeColors
import widget.IconView

/**
 * One page of the receive screen (ReceiveTokenPage): a card with the active account's address on
 * one chain. listener runs whenever the page's content is laid out again, so the receive screen
 * can fit its pager to the page.
 */
class TokenPage(
    context: Context,
    val chain: Chain,
    val listener: (() -> Unit)? = null
) : BaseScreenController(context) {

    override val screenName: String = "Receive"

    /** Side of the card's code square. */
    val iconSize: Int = 220.dp

    /**
     * The views of the page's title row, laid out by ConfigLambda kind 7: the chain icon at the
     * start, the title after it, then two action icons pinned to the end.
     */
    @JvmField val icon = IconView(context)
    @JvmField val topBar = BaseView(context)
    @JvmField val middleIcon = IconView(context)
    @JvmField val lastIcon = IconView(context)

    val addressLabel by lazy {
        ThemedLabel(context).apply {
            gravity = Gravity.CENTER
            setTextColor(ThemeColors.color(ColorRole.PrimaryText))
        }
    }

    /** The address's QR code (ViewActionTask kind 7), drawn off the main thread into its square. */
    val qrView: View by lazy { ViewActionTask(7, this, context).invoke() as View }

    val cardView: ThemedConstraintLayout by lazy {
        ThemedConstraintLayout(context).apply {
            addView(qrView, ConstraintLayout.LayoutParams(iconSize, iconSize))
            addView(addressLabel, ConstraintLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT))
            setConstraints {
                it.alignStartAndEnd(qrView, 16f)
                it.alignTop(qrView, 16f)
                it.alignStartAndEnd(addressLabel, 16f)
                it.topToBottom(addressLabel, qrView, 16f)
                it.alignBottom(addressLabel, 16f)
            }
        }
    }

    /** The page's content; its bottom edge decides how tall the receive pager must be. */
    val contentView: LinearLayout by lazy {
        LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(cardView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
            addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> listener?.invoke() }
        }
    }

    /** The address shown on the card: the active account's address on this chain. */
    fun displayText(): String =
        AccountRegistry.activeAccount?.addressByChain?.get(chain.name) ?: ""

    /** The page is never shorter than the code square and its margins. */
    fun minContentHeight(): Int = iconSize + 32.dp

    override fun setupViews() {
        super.setupViews()
        addressLabel.text = displayText()
        container.addView(contentView, ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT))
        container.setConstraints {
            it.alignStartAndEnd(contentView, 16f)
            it.alignTop(contentView, 16f)
        }
        onUpdate()
    }

    override fun onUpdate() {
        cardView.setBackgroundColor(ThemeColors.color(ColorRole.Background))
        addressLabel.setTextColor(ThemeColors.color(ColorRole.PrimaryText))
    }
}
