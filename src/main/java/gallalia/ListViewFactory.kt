package gallalia

import androidx.recyclerview.widget.RecyclerView
import app.nav.SheetRecyclerCallbacks
import app.text.span.IndexPath
import app.ui3.CellHolder

/**
 * The list callbacks of [SheetRecyclerCallbacks] under the names the ledger screens use: sections
 * counted by [sectionCount], rows of a section by [itemCount], cells filled by [bindCell].
 */
interface ListViewFactory : SheetRecyclerCallbacks {

    fun sectionCount(rv: RecyclerView): Int

    fun itemCount(rv: RecyclerView, section: Int): Int

    fun bindCell(rv: RecyclerView, holder: CellHolder, indexPath: IndexPath)

    override fun getItemCount(rv: RecyclerView): Int = sectionCount(rv)

    override fun getItemSpacing(rv: RecyclerView, section: Int): Int = itemCount(rv, section)

    override fun bindViewHolder(rv: RecyclerView, holder: CellHolder, ip: IndexPath) = bindCell(rv, holder, ip)
}
