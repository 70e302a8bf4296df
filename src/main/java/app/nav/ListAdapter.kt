package app.nav

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.text.span.IndexPath
import app.ui3.CellHolder
import app.ui3.IndexHolder
import java.lang.ref.WeakReference

/**
 * A RecyclerView adapter that asks its callbacks (held weakly, usually the screen that owns the
 * list) for its sections (getItemCount), the rows of each section (getItemSpacing), each row's
 * cell type and the cells themselves. The list shows the rows of all sections one after another;
 * cellTypes lists every type the callbacks can return.
 */
open class ListAdapter(
    private val callbacks: WeakReference<out SheetRecyclerCallbacks>,
    private val cellTypes: Array<IndexHolder>,
) : RecyclerView.Adapter<CellHolder>() {

    companion object {
        @JvmStatic
        fun refresh(adapter: ListAdapter) = adapter.reloadData()
    }

    private var recyclerView: RecyclerView? = null

    fun initialize() {
        reloadData()
    }

    fun reloadData() {
        notifyDataSetChanged()
    }

    fun reloadAll() = reloadData()

    fun refresh() = reloadData()

    fun reloadSection(section: Int) = reloadData()

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        if (this.recyclerView == recyclerView) this.recyclerView = null
    }

    override fun getItemCount(): Int {
        val rv = recyclerView ?: return 0
        val cb = callbacks.get() ?: return 0
        var count = 0
        for (section in 0 until cb.getItemCount(rv)) count += cb.getItemSpacing(rv, section)
        return count
    }

    /** The section and row of a position in the list: the sections' rows counted in order. */
    fun indexPathOf(rv: RecyclerView, position: Int): IndexPath {
        val cb = callbacks.get() ?: return IndexPath(0, position)
        var row = position
        val sections = cb.getItemCount(rv)
        for (section in 0 until sections) {
            val rows = cb.getItemSpacing(rv, section)
            if (row < rows || section == sections - 1) return IndexPath(section, row)
            row -= rows
        }
        return IndexPath(0, position)
    }

    override fun getItemViewType(position: Int): Int {
        val rv = recyclerView ?: return 0
        return callbacks.get()?.createItemHolder(rv, indexPathOf(rv, position))?.value ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CellHolder {
        val rv = parent as RecyclerView
        val type = cellTypes.firstOrNull { it.value == viewType } ?: IndexHolder(viewType)
        val cell = callbacks.get()!!.createViewHolder(rv, type)
        return CellHolder(cell)
    }

    override fun onBindViewHolder(holder: CellHolder, position: Int) {
        val rv = recyclerView ?: return
        callbacks.get()?.bindViewHolder(rv, holder, indexPathOf(rv, position))
    }
}
