/*
 * Keeps its own copy of the chain view's entries, taken only when refresh is called, and binds
 * each entry to a two-line row built in code. Approvals and delegations are bound differently. A
 * tap sends the chain view and the permission to ViewActionTask, with kind 0 for an approval and
 * kind 1 for a delegation.
 */
package app.permissions

import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.DensityUtils
import app.torrerel.air.walletcore.moshi.MWalletPermission
import theme.ColorRole
import theme.ThemeColors

/**
 * The rows of [chainView]: one per permission in its state's entries, with the name (or address)
 * of who holds the permission and what it covers. Tapping a row asks whether to revoke it.
 */
class RevokeListAdapter(private val chainView: RevokeChainView) : RecyclerView.Adapter<RevokeListAdapter.Row>() {

    class Row(val view: LinearLayout, val title: TextView, val subtitle: TextView) : RecyclerView.ViewHolder(view)

    /**
     * Empty until the first refresh, so the list shows no rows before then.
     */
    private var items: List<MWalletPermission> = emptyList()

    /** Takes the state's current entries and redraws the list. */
    fun refresh() {
        /**
         * The entries are copied, so later changes to the state's list reach the rows only on the
         * next refresh. If the entries are missing or not a List, the rows become empty.
         */
        @Suppress("UNCHECKED_CAST")
        items = ArrayList((chainView.state.measureOrEntries as? List<MWalletPermission>) ?: emptyList())
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Row {
        val context = parent.context
        val title = TextView(context).apply {
            textSize = 16f
            setTextColor(ThemeColors.getColor(ColorRole.PrimaryText))
        }
        val subtitle = TextView(context).apply {
            textSize = 13f
            setTextColor(ThemeColors.getColor(ColorRole.SecondaryText))
        }
        val view = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_VERTICAL
            minimumHeight = DensityUtils.dp(60)
            setPadding(DensityUtils.dp(16), DensityUtils.dp(8), DensityUtils.dp(16), DensityUtils.dp(8))
            // Row params are set here so that each row fills the list's width.
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            addView(title)
            addView(subtitle)
        }
        return Row(view, title, subtitle)
    }

    override fun onBindViewHolder(holder: Row, position: Int) {
        when (val permission = items[position]) {
            is MWalletPermission.Approval -> {
                holder.title.text = permission.spenderName ?: permission.spenderAddress
                holder.subtitle.text = permission.tokenAddress
                // The listener is set again on each bind, so a recycled row acts on the permission
                // it now shows.
                holder.view.setOnClickListener { ViewActionTask(0, chainView, permission).invoke() }
            }
            is MWalletPermission.Delegation -> {
                holder.title.text = permission.delegateName ?: permission.delegateAddress
                // The subtitle repeats the address, which is also the title when the delegate has
                // no name.
                holder.subtitle.text = permission.delegateAddress
                holder.view.setOnClickListener { ViewActionTask(1, chainView, permission).invoke() }
            }
        }
    }
}
