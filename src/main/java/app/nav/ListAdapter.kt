package app.nav

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.text.span.IndexPath
import app.ui3.CellHolder
import app.ui3.IndexHolder
import java.lang.ref.WeakReference

/**
 * A RecyclerView adapter that asks its callbacks (held weakly, usually the screen that owns the
 * list) for the item count, each item's cell type and the cells themselves. All items are in
 * section 0; cellTypes lists every type the callbacks can return.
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
        return callbacks.get()?.getItemCount(rv) ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        val rv = recyclerView ?: return 0
        return callbacks.get()?.createItemHolder(rv, IndexPath(0, position))?.value ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CellHolder {
        val rv = parent as RecyclerView
        val type = cellTypes.firstOrNull { it.value == viewType } ?: IndexHolder(viewType)
        val cell = callbacks.get()!!.createViewHolder(rv, type)
        return CellHolder(cell)
    }

    override fun onBindViewHolder(holder: CellHolder, position: Int) {
        val rv = recyclerView ?: return
        callbacks.get()?.bindViewHolder(rv, holder, IndexPath(0, position))
    }
}
