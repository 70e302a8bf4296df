/*
 * Lists the sites of one WalletSelection as AddressRowView rows, with the screen titled from that
 * selection. showOverlayIfNeeded attaches the lazily built recycler and pads it for bars and
 * insets. updateLayout recomputes that padding and replaces the first item decoration. Every row
 * shares DEFAULT_CONFIG, and bindViewHolder fills each row from category.sites.
 */
package soltaTo

import accounts.ConstraintsApplier
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.chain.view.ImageContent
import app.chain.view.UrlModel
import app.core.DensityUtils
import app.core.ViewUtils
import app.core2.ActionConfig
import app.nav.BaseScreenController
import app.nav.ListAdapter
import app.nav.SheetRecyclerCallbacks
import app.permissions.PasscodeFragment
import app.tasks.DispatchRunnable
import app.text.span.IndexPath
import app.ui.factory2.AddressRowView
import app.ui3.CellHolder
import app.ui3.CellView
import app.ui3.ContainerView
import app.ui3.IndexHolder
import common.BottomInsetDecoration as NftItemFragment
import runtime.LazyHolder
import java.lang.ref.WeakReference
import factory.ViewFactory
import wallet.WalletSelection
import theme.ColorRole
import theme.ThemeColors

class SoltaToController(context: Context, private val category: WalletSelection) :
    BaseScreenController(context), SheetRecyclerCallbacks {

    private val name = "SoltaTo"
    private var subtitle3 = category.title
    private val titleVisible = true
    private val dividerVisible = true
    val adapterHelper = ListAdapter(WeakReference(this), arrayOf(DEFAULT_CONFIG))
    /**
     * The recycler is built on the first getRecycler call. getRecycler casts it to ContainerView,
     * so a factory product of any other type throws ClassCastException.
     */
    private val recyclerLazy = LazyHolder(ViewFactory(this, context, 6))
    /**
     * Kept as a field so that onDestroy removes this same instance from the recycler's scroll
     * listeners.
     */
    val refreshTask = PasscodeFragment(14, this)

    companion object {
        // One shared holder: the adapter gets it as its only config, and createItemHolder returns
        // it for every index path.
        private val DEFAULT_CONFIG: IndexHolder = IndexHolder(1)
    }

    fun getRecycler(): ContainerView = recyclerLazy.value as ContainerView

    override fun getItemCount(recyclerView: RecyclerView): Int = 1

    override val isNavBarVisible: Boolean get() = dividerVisible

    override fun onUpdate() {
        container.setBackgroundColor(ThemeColors.getColor(ColorRole.SecondaryBackground))
    }

    override fun shouldAnimate(): Boolean = titleVisible

    override fun getTag(): String = this.name

    override val screenName: String get() = this.name

    override fun getTitle(): String = this.subtitle3

    /**
     * Builds a new AddressRowView on each call. Its ConstraintsApplier reaches this controller
     * only through a WeakReference.
     */
    override fun createViewHolder(recyclerView: RecyclerView, cellHolder: IndexHolder): CellView {
        val wr = WeakReference(this)
        val constraintsApplier = ConstraintsApplier(23, wr)
        return AddressRowView(context, constraintsApplier)
    }

    override fun createItemHolder(recyclerView: RecyclerView, indexPath: IndexPath): IndexHolder =
        DEFAULT_CONFIG

    override fun setTitle(value: String?) {
        this.subtitle3 = value
    }

    override fun showOverlayIfNeeded() {
        super.showOverlayIfNeeded()

        val navMask = 64
        showNavigationBar(navMask)

        // The recycler is added to fill the container before constraints and padding are set.
        // onUpdate runs last and paints the background.
        val rv = getRecycler()
        container.addView(
            rv,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )

        val constraintsApplier = ConstraintsApplier(24, this)
        container.setConstraints(constraintsApplier)

        val recyclerView = getRecycler()
        // The first value sums dp(padding), tabBarHeight and topInset, so 16, 56 and 24 px give
        // 96. The second value is 0 when there is no navBar, and the third is dp(padding) plus
        // bottomInset.
        val ft2 = DensityUtils.dp(ActionConfig.padding)
        val ft3 = tabBarHeight
        val pt2 = ft2 + ft3
        val pt = topInset
        val pt3 = pt2 + pt
        val pt4 = navBar?.calculatedMinHeight ?: 0
        val ft4 = DensityUtils.dp(ActionConfig.padding)
        val ft5 = bottomInset
        val pt5 = ft4 + ft5
        ViewUtils.applyInsets(recyclerView, pt3, pt4, pt5, 0)

        onUpdate()
    }

    override fun bindViewHolder(
        recyclerView: RecyclerView,
        cellHolder: CellHolder,
        indexPath: IndexPath
    ) {
        val itemView = cellHolder.itemView
        val addressRowView = itemView as AddressRowView

        val listItems = category.sites
        val pos = indexPath.row
        // Rows map one-to-one onto category.sites, so a row at or past sites.size throws
        // IndexOutOfBoundsException.
        val addressItem = listItems[pos]

        // With 3 sites, row 0 is highlighted and row 2 shows the badge. With a single site, that
        // row gets both.
        val isFirst = pos == 0
        val isLast = pos == listItems.size - 1

        val textView = addressRowView.titleLabel

        addressRowView.item = addressItem
        addressRowView.isHighlighted = isFirst
        addressRowView.isBadgeVisible = isLast

        val avatarView = addressRowView.iconView
        // A null iconUrl does not skip setImage; it is passed on as an empty string.
        val url = addressItem.iconUrl ?: ""
        val urlModel = UrlModel(url)
        val imageContent = ImageContent(urlModel, 0, 0, null, null, 62)
        avatarView.setImage(imageContent, null)

        textView.setText(addressItem.title)
        textView.setSelected(false)

        // Each bind posts a new DispatchRunnable(22, row) to the main looper to run 1000 ms later,
        // after selected has been reset to false. Binding the same row again posts another one.
        val handler = Handler(Looper.getMainLooper())
        val runnable = DispatchRunnable(22, addressRowView)
        handler.postDelayed(runnable, 1000L)

        val subtitleLabel = addressRowView.subtitleLabel
        subtitleLabel.setText(addressItem.subtitle)

        addressRowView.updateColors()
    }

    override fun getItemSpacing(recyclerView: RecyclerView, i1: Int): Int = category.sites.size

    override fun updateLayout() {
        // Repeats the padding steps from showOverlayIfNeeded, so changed insets or bar sizes take
        // effect.
        super.updateLayout()

        val recycler = getRecycler()
        val ft2 = DensityUtils.dp(ActionConfig.padding)
        val ft3 = tabBarHeight
        val pt2 = ft2 + ft3
        val pt = topInset
        val pt3 = pt2 + pt
        val pt4 = navBar?.calculatedMinHeight ?: 0
        val ft4 = DensityUtils.dp(ActionConfig.padding)
        val ft5 = bottomInset
        val pt5 = ft4 + ft5
        ViewUtils.applyInsets(recycler, pt3, pt4, pt5, 0)

        // Swap the first item decoration for one sized by the current bottom inset
        val recyclerView = getRecycler()
        // At least one decoration must already be attached. With none, this throws before anything
        // is removed.
        val itemDecCount = recyclerView.getItemDecorationCount()
        if (itemDecCount <= 0) {
            throw IndexOutOfBoundsException("0 is an invalid index for size $itemDecCount")
        }
        val itemDecCount2 = recyclerView.getItemDecorationCount()
        if (itemDecCount2 <= 0) {
            throw IndexOutOfBoundsException("0 is an invalid index for size $itemDecCount2")
        }
        val decoration = recyclerView.getItemDecorationAt(0)
        recyclerView.removeItemDecoration(decoration)

        val navController = window
        // The decoration is sized from the window's bottomInset, or 0 when there is no window. The
        // padding above used this controller's own bottomInset.
        val bottomInset = navController?.bottomInset ?: 0
        val configState = NftItemFragment(bottomInset)
        getRecycler().addItemDecoration(configState)
    }

    override fun onDestroy() {
        super.onDestroy()
        getRecycler().removeOnScrollListener(refreshTask)
    }
}
