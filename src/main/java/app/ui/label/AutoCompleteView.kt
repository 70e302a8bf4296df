/*
 * Shows address suggestions in a recycler list with two sections and acts as that list's data
 * source through SheetRecyclerCallbacks. updateQuery cancels any running search and launches an
 * AddressSearchJob, which writes sections, pendingSections and currentQuery and then reloads the
 * controller. Row 0 of each section is bound as a header and the other rows as items. Each bound
 * cell gets a task that leads to onChangeAnimationFinis, which swaps in pendingSections once no
 * visible cell reports isExpandable. Detaching from the window cancels any running search.
 */
package app.ui.label

import android.content.Context
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.ui4.StubListener
import app.nav.BaseScreenController
import app.nav.ListAdapter
import app.nav.SheetRecyclerCallbacks
import app.text.span.IndexPath
import app.torrerel.air.walletcore.models.MAccount
import app.torrerel.air.walletcore.models.MSavedAddress
import app.ui.factory2.ViewFactory
import app.ui3.CellHolder
import app.ui3.CellView
import layout.ConstraintParams
import app.ui3.ContainerView
import app.ui3.IndexHolder
import app.ui3.Refreshable
import app.ui3.ConstraintAligner
import app.assets.ActionTask
import app.ui.label.AutoCompleteAddressSection as ConstraintHolder
import app.ui.label.AddressSource as SectionType
import app.ui3.ThemedConstraintLayout
import app.wallet.ui2.ChangeAnimationCallback
import chains.Chain as NetworkChain
import java.lang.ref.WeakReference
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

internal class AutoCompleteView(context: Context):
    ThemedConstraintLayout(context), SheetRecyclerCallbacks, Refreshable {

    companion object {
        /** Reached from ActionTask id 14, the function reference to onChangeAnimationFinis. */
        @JvmStatic
        fun dismiss(view: AutoCompleteView) = view.onChangeAnimationFinis()

        /** Reached from the decompiled search lambdas (AccountFilterContinuation, MultiActionLambda). */
        @JvmStatic
        fun matches(view: AutoCompleteView, constraint: String?, title: String, primary: String) =
            view.matchesQuery(constraint, title, primary)

        /**
         * Forwards the same arguments to matchesQuery as matches does, so both give identical
         * results.
         */
        @JvmStatic
        fun matchesKeyword(view: AutoCompleteView, constraint: String?, title: String, primary: String) =
            view.matchesQuery(constraint, title, primary)

        /** Reached from ConstraintAdapter kind 0: the list fills the view. */
        @JvmStatic
        fun setConstraintsForRecycler(view: AutoCompleteView, aligner: ConstraintAligner) =
            ConstraintAligner.alignAllEdges(aligner, view.recyclerView)

        /** Reached from ConstraintAdapter's other kind: the list's holder of the row that holds child. */
        @JvmStatic
        fun findViewHolderForView(view: AutoCompleteView, child: View): RecyclerView.ViewHolder? =
            view.recyclerView.findContainingViewHolder(child)

        /**
         * View type keys; createItemHolder picks one per row, and createViewHolder maps each to a
         * cell class.
         */
        val HEADER_VIEW_TYPE = IndexHolder(1)
        val ITEM_VIEW_TYPE = IndexHolder(2)

        /**
         * Fixes SAVED at index 0 and ADDED at index 1; AddressSearchJob and bindViewHolder index
         * sections by these positions.
         */
        fun combineSections(saved: List<AutoCompleteAddressItem>, accounts: List<AutoCompleteAddressItem>): List<ConstraintHolder> {
            return listOf(
                ConstraintHolder(SectionType.SAVED, saved),
                ConstraintHolder(SectionType.ADDED, accounts)
            )
        }
    }

    /**
     * The adapter holds this view only weakly and is initialized as soon as it is built.
     */
    @JvmField val controller = ListAdapter(WeakReference(this), arrayOf(HEADER_VIEW_TYPE, ITEM_VIEW_TYPE)).also {
        it.initialize()
    }

    /**
     * Search jobs start on the main thread so that they can touch the view; only their children
     * are cancelled, so the scope stays usable.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    /**
     * Created lazily, on first use in onInitialize.
     */
    private val recyclerView by lazy {
        val context = getContext()
        ViewFactory(2, context, this).invoke() as ContainerView
    }

    var autoCompleteConfig: StubListener? = null
    @JvmField var onSelected: ((MAccount?, MSavedAddress?) -> Unit)? = null
    /** The suggestion last picked; a new query clears it. */
    var autocompleteResult: AutoCompleteAddressItem? = null
    var viewController: WeakReference<BaseScreenController>? = null
    var activeChain: NetworkChain? = null
    var currentQuery = ""
    /**
     * Starts with two empty sections so that sections[0] exists before the first search reads it.
     */
    var sections = combineSections(emptyList(), emptyList())
    /**
     * Non-null only while old saved rows are animating out.
     */
    var pendingSections: List<ConstraintHolder>? = null

    // A blank query matches everything; otherwise the value has to start or end with the query,
    // or one of the title's words has to start with it
    fun matchesQuery(constraint: String?, title: String, primary: String): Boolean {
        // A blank primary matches every suggestion.
        if (primary.isBlank()) return true

        // Lowercasing with Locale.ROOT keeps matching independent of the device language.
        val keyword = primary.trim().lowercase(Locale.ROOT)
        if (keyword.isEmpty()) return true

        // A null constraint becomes an empty string, which cannot start or end with a non-empty
        // keyword, so matching falls through to the title; e.g. constraint "abc123" with primary
        // "123" matches by its ending.
        val lowerConstraint = constraint?.lowercase(Locale.ROOT) ?: ""
        if (lowerConstraint.startsWith(keyword)) return true
        if (lowerConstraint.endsWith(keyword)) return true

        // Words are split on whitespace; title "My Main Wallet" with keyword "ma" matches through
        // "main".
        val words = title.lowercase(Locale.ROOT).split("\\s+".toRegex())

        if (words.isNotEmpty()) {
            return words.any {
                it.startsWith(keyword)
            }
        }

        return false
    }

    /**
     * Any type other than the two keys throws.
     */
    override fun createViewHolder(rv: RecyclerView, type: IndexHolder): CellView {
        return when (type) {
            HEADER_VIEW_TYPE -> {
                val context = getContext()
                val cell = AnimatedLabelView(context)
                cell
            }
            ITEM_VIEW_TYPE -> {
                val context = getContext()
                val cell = ItemRowView(context)
                cell
            }
            else -> throw Error()
        }
    }

    override fun createItemHolder(rv: RecyclerView, indexPath: IndexPath): IndexHolder {
        // Every section's row 0 is a header, which depends on AddressSearchJob inserting its
        // header at index 0.
        return if (indexPath.row == 0) HEADER_VIEW_TYPE else ITEM_VIEW_TYPE
    }

    /**
     * Returns the section's row count, header included.
     */
    override fun getItemSpacing(rv: RecyclerView, section: Int): Int {
        return this.sections[section].items.size
    }

    /**
     * Returns the row's listId.
     */
    override fun getSectionTitle(rv: RecyclerView, indexPath: IndexPath): String {
        return this.sections[indexPath.section].items[indexPath.row].listId
    }

    override fun getItemCount(rv: RecyclerView): Int {
        return sections.size
    }

    override fun onInitialize() {
        // The list fills the whole view; refresh then loads whatever sections are current.
        addView(recyclerView, ConstraintParams(MATCH_PARENT, MATCH_PARENT))
        setConstraints { ConstraintAligner.alignAllEdges(it, recyclerView) }
        refresh()
    }

    fun updateQuery(query: String, userInitiated: Boolean) {
        // A disabled view ignores queries entirely.
        if (!isEnabled) return
        if (userInitiated) autocompleteResult = null
        // Cancelling earlier jobs means only the latest query's results reach the view.
        scope.coroutineContext.cancelChildren()
        scope.launch {
            AddressSearchJob(this@AutoCompleteView, query, userInitiated).run()
        }
    }

    override fun refresh() {
        controller.reloadData()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops a running search so that it does not update a detached view.
        scope.coroutineContext.cancelChildren()
    }

    // Applies the pending sections once no visible cell is animating any more
    private fun onChangeAnimationFinis() {
        // Reached as cell animations end; it does nothing unless removed rows are waiting.
        val pending = pendingSections ?: return
        val isAnimating = recyclerView.children
            .map { recyclerView.getChildViewHolder(it) }
            .filterIsInstance<CellHolder>()
            .map { it.cell }
            .filterIsInstance<AutoCompleteCallback>()
            .any { it.isExpandable() }
        // While any visible cell is still animating, it waits for a later call.
        if (isAnimating) return
        sections = pending
        pendingSections = null
        controller.reloadData()
    }

    override fun bindViewHolder(rv: RecyclerView, holder: CellHolder, indexPath: IndexPath) {
        val cell = holder.cell as AutoCompleteCallback
        val item = sections[indexPath.section].items[indexPath.row]
        // Only saved-address data rows get a change callback; headers and account rows get none.
        val changeCallback = if (indexPath.section == 0 && indexPath.row > 0 && item.savedAddress != null)
            ChangeAnimationCallback(holder, this, item, 11) else null
        cell.bindItem(item, ViewFactory(3, this, item),
            ActionTask(0, this, AutoCompleteView::class.java, "onChangeAnimationFinis", "onChangeAnimationFinis()V", 0, 14),
            changeCallback)
    }
}
