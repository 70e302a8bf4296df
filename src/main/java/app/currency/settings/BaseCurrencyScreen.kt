/*
 * Shows a settings list where the user picks the wallet's base currency from a fixed set of six.
 * The list has two sections: section 0 holds one header cell, and section 1 holds one selection
 * row per CURRENCIES entry. Each row is checked when its title equals the wallet's stored base
 * currency. Tapping a row writes that title back through the wallet bridge and rebinds the list,
 * so the check mark moves. The content view is built lazily on first display and pinned to every
 * container edge, and padding for the insets is applied on each layout pass.
 */
package app.currency.settings

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.core.DensityUtils
import app.core.ViewUtils
import app.core2.ActionConfig
import currency.Currency2
import localization.Strings
import app.nav.BaseScreenController
import app.nav.ListAdapter
import app.nav.SheetRecyclerCallbacks
import app.text.span.IndexPath
import theme.ColorRole
import theme.ThemeColors
import v5.HeaderCell
import v5.Size2
import v5.SelectionRowView as TitleSubtitleSelectionCell
import app.ui3.CellHolder
import app.ui3.CellView
import app.ui3.ConstraintAligner
import app.ui3.ContainerView
import app.ui3.IndexHolder
import app.wallet.ApiBridge
import java.lang.ref.WeakReference

class BaseCurrencyScreen(context: Context) : BaseScreenController(context), SheetRecyclerCallbacks {

    companion object {
        @JvmField
        val HEADER_CELL_TYPE = IndexHolder(1)
        @JvmField
        val ITEM_CELL_TYPE = IndexHolder(2)

        /**
         * This order is the row order of section 1, because bindViewHolder indexes this array by
         * row. A row count above six would overflow it.
         */
        @JvmField
        val CURRENCIES = arrayOf(
            Currency2.USD,
            Currency2.EUR,
            Currency2.RUB,
            Currency2.CNY,
            Currency2.BTC,
            Currency2.TON
        )
    }

    private val baseCurrencyKey = "BaseCurrency"

    /**
     * The lambda reads adapter, which is declared further down. This works because lazy runs the
     * lambda on first access, after the constructor has set every field.
     */
    @JvmField val contentView: Lazy<ContainerView> = lazy {
        ContainerView(context).apply {
            adapter = this@BaseCurrencyScreen.adapter
        }
    }
    private val contentLayout: ContainerView by contentView

    private val adapter: ListAdapter = ListAdapter(
        WeakReference(this), arrayOf(HEADER_CELL_TYPE, ITEM_CELL_TYPE)
    )

    override val screenName: String get() = baseCurrencyKey

    override fun getTag(): String = baseCurrencyKey

    fun getShowsBackButton(): Boolean = true

    override fun onUpdate() {
        container.setBackgroundColor(ThemeColors.get(ColorRole.SecondaryBackground))
    }

    override fun showOverlayIfNeeded() {
        super.showOverlayIfNeeded()

        showTitle(Strings.text("Base Currency"), true)
        showNavigationBar(64)
        // A height of 0 leaves the size to the constraints below, which stretch the list to all
        // container edges.
        container.addView(
            contentLayout, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                0
            )
        )
        container.setConstraints {
            ConstraintAligner.allEdges(it, contentLayout)
        }
        onUpdate()
    }

    /**
     * Two matches the sections that createItemHolder and bindViewHolder tell apart: 0 for the
     * header and anything else for currencies.
     */
    override fun getItemCount(rv: RecyclerView): Int {
        return 2
    }

    override fun createViewHolder(rv: RecyclerView, type: IndexHolder): CellView {
        return when (type) {
            HEADER_CELL_TYPE -> HeaderCell(context, 20f)
            else -> TitleSubtitleSelectionCell(context)
        }
    }

    override fun createItemHolder(rv: RecyclerView, indexPath: IndexPath): IndexHolder {
        return when (indexPath.section) {
            0 -> HEADER_CELL_TYPE
            else -> ITEM_CELL_TYPE
        }
    }

    override fun bindViewHolder(
        rv: RecyclerView, holder: CellHolder, indexPath: IndexPath
    ) {
        val row = indexPath.row

        when (indexPath.section) {
            0 -> (holder.cell as HeaderCell).bind(
                Strings.text("Base Currency"),
                ColorRole.Tint,
                Size2.ZERO
            )
            else -> {
                val currency = CURRENCIES[row]
                val cell = holder.cell as TitleSubtitleSelectionCell
                // The checked flag compares titles, and the last-row flag is true only for row 5,
                // the final one of six.
                cell.bind(
                    currency.title(), currency.subtitle(),
                    ApiBridge.wallet.baseCurrency() == currency.title(),
                    row == CURRENCIES.size - 1
                ) {
                    ApiBridge.wallet.setBaseCurrency(
                        currency.title());
                    // Every row's checked state depends on the stored value, so all rows are
                    // rebound rather than only the tapped one.
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Returns 1 for section 0 and 6 otherwise, matching the one header and the per-currency rows
     * that bindViewHolder reads by index.
     */
    override fun getItemSpacing(rv: RecyclerView, section: Int): Int {
        return when (section) {
            0 -> 1
            else -> CURRENCIES.size
        }
    }

    override fun updateLayout() {
        super.updateLayout()

        // Top padding adds the top inset, the tab bar height and the spacing. Bottom padding adds
        // only the bottom inset and the spacing.
        ViewUtils.applyPadding(
            contentLayout,
            topInset + tabBarHeight + DensityUtils.dimen(ActionConfig.spacing),
            0,
            bottomInset + DensityUtils.dimen(ActionConfig.spacing),
            0
        )
    }

}
