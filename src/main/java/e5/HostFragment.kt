/*
 * Feeds the token screen's skeleton list. createItemHolder maps row 0 to the top spacer type, row
 * 1 to the spacer type and later rows to the skeleton type. createViewHolder makes a
 * PinIndicatorView for the skeleton type and an empty full-width cell for the others.
 * bindViewHolder sizes the two spacers so that the indicator sits below the header, actions row
 * and chart.
 */
package e5

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.explorer.links.BalanceHeaderView
import app.nav.SheetRecyclerCallbacks
import app.text.span.IndexPath
import app.ui3.CellHolder
import app.ui3.CellView
import app.ui3.IndexHolder
import v5.PinIndicatorView

/**
 * Rows of the token screen's skeleton list: a spacer as tall as the balance header, a spacer as
 * tall as the actions row and the chart, then the loading indicator.
 */
class HostFragment(val context: Context, val view: TokenListView) : SheetRecyclerCallbacks {

    override fun getItemCount(rv: RecyclerView): Int = 1

    override fun getItemSpacing(rv: RecyclerView, section: Int): Int = 3

    override fun createItemHolder(rv: RecyclerView, ip: IndexPath): IndexHolder {
        return when (ip.row) {
            0 -> TokenListView.TYPE_TOP_SPACER
            1 -> TokenListView.TYPE_SPACER
            else -> TokenListView.TYPE_SKELETON
        }
    }

    override fun createViewHolder(rv: RecyclerView, iptr: IndexHolder): CellView {
        return when (iptr) {
            TokenListView.TYPE_SKELETON -> PinIndicatorView(context)
            else -> CellView(context, ViewGroup.LayoutParams(-1, 0))
        }
    }

    override fun bindViewHolder(rv: RecyclerView, holder: CellHolder, ip: IndexPath) {
        val cell = holder.cell
        when (ip.row) {
            // Row 0's height is the window's top system bar inset (0 when there is no window or
            // inset), plus the header's minimum height, plus the summary's content height, so the
            // indicator starts where the live header ends.
            0 -> cell.layoutParams = RecyclerView.LayoutParams(
                -1,
                (view.window?.systemBars?.top ?: 0) + BalanceHeaderView.MIN_HEIGHT + view.getSummaryView().contentHeight
            )
            1 -> cell.layoutParams = RecyclerView.LayoutParams(-1, view.headerHeight + view.chartHeight)
            else -> (cell as PinIndicatorView).setLevel(0, true)
        }
    }
}
