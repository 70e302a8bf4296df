package app.ui4

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.core.DensityUtils
import app.torrerel.air.walletcore.models.MAccount
import app.ui3.CellView
import theme.ColorResolver
import theme.ColorRole

/**
 * The row of wallet actions under a balance header: one button per item (icon above title). A tap
 * hands the item's action to [onAction]. The row fades with the header as the list scrolls.
 */
class ActionsHeaderView(
    context: Context,
    val items: List<*>,
    val onAction: (Any?) -> Unit,
) : CellView(context, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)) {

    /** Told when the row is scrolled; cleared by the screen when it goes away. */
    var scrollListener: (() -> Unit)? = null

    var account: MAccount? = null
        private set
    var tokenSlug: String? = null
        private set

    private val titles = ArrayList<TextView>()

    private val row = LinearLayout(context).apply {
        id = generateViewId()
        orientation = LinearLayout.HORIZONTAL
    }

    init {
        for (entry in items) {
            val item = entry as ActionItem
            val button = TextView(context).apply {
                text = item.title
                textSize = 12f
                gravity = Gravity.CENTER
                compoundDrawablePadding = DensityUtils.dp(4)
                setCompoundDrawablesWithIntrinsicBounds(null, item.icon as Drawable?, null, null)
                setPadding(0, DensityUtils.dp(8), 0, DensityUtils.dp(8))
                setOnClickListener { onAction(item.identifier) }
            }
            titles.add(button)
            row.addView(button, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        }
        addView(row, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        onUpdate()
    }

    /** Shows the actions for the account, on the token with the slug. */
    fun configure(account: MAccount, tokenSlug: String?) {
        this.account = account
        this.tokenSlug = tokenSlug
    }

    fun onInsetsChanged() {
        requestLayout()
    }

    /** 1 shows the row fully, 0 hides it. */
    fun setFadeInPercent(percent: Float) {
        row.alpha = percent
    }

    fun onUpdate() {
        val color = ColorResolver.resolve(ColorRole.Tint)
        for (title in titles) {
            title.setTextColor(color)
        }
    }
}
