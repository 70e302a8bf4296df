/*
 * Shows one category as a tappable header row with a horizontally scrolling strip of site cells
 * below it. Tapping the header passes the current group to categoriesProvider, and does nothing
 * while group is null. The strip's CellsAdapter holds this cell through a WeakReference and calls
 * back into it to create holders, pick view types, count items and bind rows, so sitesList is the
 * data those callbacks read. Colors come from applyTheme, which the constructor runs once after
 * both parts are added and constrained.
 */
package app.ui.item

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chain.view.ImageContent
import app.chain.view.UrlModel
import app.core.DensityUtils
import app.core.ResourceDrawables
import app.core2.ActionConfig
import app.drawable.TintableRippleDrawable
import app.explore.ExploreCallback
import app.nav.ListAdapter as CellsAdapter
import app.nav.SheetRecyclerCallbacks
import app.text.span.IndexPath
import app.ui3.BaseView
import app.ui3.CellHolder
import app.ui3.CellView
import app.ui3.ConstraintAligner
import app.ui3.ContainerView
import app.ui3.IndexHolder
import app.ui3.ThemeAware
import app.ui3.ThemedConstraintLayout
import app.wallet.ui2.FontWeight
import com.tonorganizationae.wallet.R
import java.lang.ref.WeakReference
import layout.ConstraintParams
import theme.ColorRole
import theme.ThemeColors
import wallet.ActionMenuItem as Category
import wallet.WalletSelection as CategoryGroup

class CategorySitesCell(
    context: Context,
    val categoriesProvider: ExploreCallback,
    val sitesProvider: ExploreCallback
) : CellView(
    context,
    ConstraintParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT),
    0
),
    SheetRecyclerCallbacks,
    ThemeAware {

    var group: CategoryGroup? = null

    /**
     * Backs the header; applyTheme makes its fill transparent and sets its ripple color, so only
     * press feedback shows.
     */
    val backgroundDrawable = shapes.ShapeFactory.create(null, 0f, 0f, 0f, 0f)

    val titleView = BaseView(context).apply {
        setStyle(17f, FontWeight.Bold)
        setSingleLine()
        setEllipsize(TextUtils.TruncateAt.END)
    }

    val iconView = ImageView(context).apply {
        id = View.generateViewId()
        scaleType = ImageView.ScaleType.CENTER_INSIDE
    }

    val headerLayout = ThemedConstraintLayout(context).apply {
        background = backgroundDrawable
        // a width of 0 leaves the width to the constraints
        addView(titleView, ConstraintParams(0, ViewGroup.LayoutParams.WRAP_CONTENT))
        addView(iconView, ConstraintParams(DensityUtils.dp(20), DensityUtils.dp(20)))
        // The title is inset 16dp at the start and 11dp at top and bottom, so the header is the
        // title height plus 22dp; the 20dp arrow sits 16dp from the end and 10dp after the title,
        // vertically aligned with it.
        setConstraints {
            it.alignStart(titleView, 16f)
            it.alignTop(titleView, 11f)
            it.alignBottom(titleView, 11f)
            it.connectEndToStart(titleView, iconView, 10f)
            it.alignEnd(iconView, 16f)
            ConstraintAligner.alignVerticalTo(it, iconView, titleView)
        }
        setOnClickListener { group?.let { categoriesProvider.invoke(it) } }
    }

    val sitesAdapter = CellsAdapter(WeakReference(this), arrayOf(SITE_ITEM_TYPE))
    val sitesRecycler = ContainerView(context).apply {
        layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        adapter = sitesAdapter
        // Equal start and end padding, with clipToPadding off, lets cells scroll through the
        // padded margin instead of being cut off at it.
        setPadding(
            DensityUtils.dp(ActionConfig.horizontalPadding),
            0,
            DensityUtils.dp(ActionConfig.horizontalPadding),
            0
        )
        clipToPadding = false
        overScrollMode = View.OVER_SCROLL_NEVER
    }

    var sitesList: List<Category> = emptyList()

    init {
        addView(
            headerLayout,
            ConstraintParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )
        addView(
            sitesRecycler,
            ConstraintParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )
        // The header is pinned to the top and both sides and the strip hangs from its bottom edge,
        // so the cell's height is the two heights added together.
        setConstraints {
            it.alignTop(headerLayout, 0f)
            it.alignStart(headerLayout, 0f)
            it.alignEnd(headerLayout, 0f)
            it.connectTopToBottom(sitesRecycler, headerLayout, 0f)
            it.alignStart(sitesRecycler, 0f)
            it.alignEnd(sitesRecycler, 0f)
        }
        applyTheme()
    }

    /**
     * Ignores viewType: every holder is a 72dp-wide SiteItemView whose handler points back at this
     * cell.
     */
    override fun createViewHolder(rv: RecyclerView, viewType: IndexHolder): CellView {
        return SiteItemView(
            context,
            DensityUtils.dp(72),
            SiteItemHandler(this, 0)
        )
    }

    override fun createItemHolder(rv: RecyclerView, indexPath: IndexPath): IndexHolder {
        return SITE_ITEM_TYPE
    }

    override fun applyTheme() {
        backgroundDrawable.setContentColor(Color.TRANSPARENT)
        backgroundDrawable.setRippleColor(ThemeColors.color(ColorRole.BackgroundRipple))
        titleView.setTextColor(ThemeColors.color(ColorRole.PrimaryText))
        iconView.setImageDrawable(ResourceDrawables.get(context, R.drawable.ic_arrow_right_16_24))
        iconView.setColorFilter(ThemeColors.color(ColorRole.SecondaryText))
    }

    override fun bindViewHolder(
        rv: RecyclerView,
        holder: CellHolder,
        indexPath: IndexPath
    ) {
        val cell = holder.cell as SiteItemView
        // getOrNull gives null for a row past the end of sitesList, and that case clears the icon
        // and label so a reused cell shows no old site.
        val item = sitesList.getOrNull(indexPath.row)
        val label = cell.label
        val icon = cell.icon
        // Assigned on every bind, null included, so a recycled cell never keeps the previous site.
        cell.site = item
        if (item != null) {
            val iconUrl = item.iconUrl
            // A site without an icon URL gets its image cleared rather than keeping one from an
            // earlier bind.
            if (iconUrl != null) {
                icon.setImage(ImageContent(UrlModel(iconUrl), 0, 0, null, null, 62), null)
            } else {
                icon.clear()
            }
            label.text = item.title
        } else {
            icon.clear()
            label.text = ""
        }
        // Recolors the reused cell for the current theme once its content is set.
        cell.applyTheme()
    }

    override fun getItemSpacing(rv: RecyclerView, section: Int): Int {
        return sitesList.size
    }

    override fun getItemCount(rv: RecyclerView): Int {
        return 1
    }

    companion object {
        /**
         * The only view type here: it is registered with sitesAdapter and returned by
         * createItemHolder for every row.
         */
        val SITE_ITEM_TYPE = IndexHolder(1)
    }
}
