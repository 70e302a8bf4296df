package accounts

import android.graphics.Path
import android.graphics.drawable.PaintDrawable
import android.graphics.drawable.shapes.RectShape
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.doOnPreDraw
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.torrerel.air.uicomponents.helpers.LinearLayoutManagerAccurateOffset
import app.torrerel.air.walletcore.models.MAccount
import app.actions.Action
import com.tonorganizationae.wallet.R
import app.wallet.ui2.showAtBottom
import app.assets.list.AddAccountButton
import app.assets.list.CollapsedHiddenItem
import app.assets.list.ListItem
import header.SheetMode as HeaderMode
import accountpopup.HeaderView
import app.text.span.IndexPath
import app.tablet.ControllerFactory
import app.tablet.PanelActionHandler
import app.core.boundsWithPadding
import app.core.dp
import app.core.fadeIn
import app.core.setSimpleBackground
import app.core2.ViewConstants
import app.core2.BottomSheetHelper
import app.core2.DialogUtils
import app.display.TextFormatUtils
import app.permissions.ViewActionTask
import app.wallet.ui2.FontLoader
import java.lang.ref.WeakReference
import kotlin.math.roundToInt
import app.ui3.BaseFrameLayout
import app.ui3.CellHolder
import app.ui3.CellView
import app.ui3.IndexHolder
import app.ui3.OverScrollRecyclerView
import app.ui3.ThemeAware
import app.nav.BaseScreenController
import app.nav.ListAdapter
import app.nav.NavigationActivity
import app.nav.SheetRecyclerCallbacks
import app.ui4.AccountItemView
import app.ui4.BlurConfig
import app.ui4.BlurBackgroundView as BottomSheetFooterBar
import app.ui4.CutoutView
import app.ui4.BlurOverlayView as TabBar
import localization.Strings
import v5.HeaderContainerLayout
import theme.ColorRole
import theme.ColorResolver.resolve as color
import app.popup.menu.AnchorAlignment
import app.popup.menu.IconConfig
import app.popup.menu.MenuDefaults
import app.popup.menu.PopupItem as MenuItem2
import app.popup.menu.PathShape
import app.popup.menu.TitleItem

/**
 * Hosts a scrollable list of a header row, one row per tab, one row per account, an add-account
 * row and a trailing spacer. A collapsible header moves between the list's header row
 * (headerContainer) and this frame, where it stays pinned. A top tab bar, a bottom footer bar and
 * a backdrop are layered above the list. `tabs` must not be empty, because `selectedTab` starts
 * from `tabs.first()`.
 */
class AccountsListView(
    private val screen: BaseScreenController,
    private val tabs: List<TabDef>,
    private val onTabTap: PanelActionHandler,
    @JvmField val onAccountTap: PanelActionHandler,
    @JvmField val onAddAccountTap: PanelActionHandler,
    @JvmField val onCollapse: ControllerFactory,
    @JvmField val onExpand: ControllerFactory,
    private val onDismiss: Action
) :
    BaseFrameLayout(screen.context), ThemeAware, SheetRecyclerCallbacks {

    companion object {

        /**
         * The five row types are distinct holders. createItemHolder picks one per row position,
         * and createViewHolder maps each to its view.
         */
        private val TYPE_HEADER = IndexHolder(1)
        private val TYPE_TAB = IndexHolder(2)
        private val TYPE_ACCOUNT = IndexHolder(3)
        private val TYPE_ADD_ACCOUNT = IndexHolder(4)
        private val TYPE_SPACER = IndexHolder(5)

        /**
         * Dims the screen around the tapped account row and opens a Rename/Remove popup anchored
         * to that row. The cutout overlay and the popup share the same rounded bounds.
         */
        private fun showAccountMenu(
            view: AccountsListView,
            row: AccountItemView,
            account: MAccount
        ) {
            view.recyclerView.suppressLayout(true)
            view.recyclerView.suppressLayout(false)
            // The hole's top edge is moved down by the row's top padding, so the cutout and popup
            // shape start at the row's padded content.
            val bounds = row.boundsWithPadding()
            bounds.top += row.paddingTop
            val borderRadius = 24f.dp
            // Only the bars that are currently shown are cut out of the dimmed overlay
            val cutout = CutoutView(
                view.context,
                bounds,
                borderRadius,
                view.tabBar.takeIf { it.visibility == View.VISIBLE },
                view.footerBar.takeIf { it.visibility == View.VISIBLE }
            )
            cutout.alpha = 0f
            cutout.fadeIn()
            view.contextMenu = cutout
            view.hostWindow?.overlayView()?.addView(view.contextMenu, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
            val items = listOf(
                MenuItem2(
                    TitleItem(
                        IconConfig(R.drawable.ic_pen, ColorRole.SecondaryText),
                        Strings.localized("Rename"), null, null, null, null, null, 252
                    ),
                    false
                ) {
                    showAccountDialog(view, account)
                },
                MenuItem2(
                    TitleItem(
                        IconConfig(R.drawable.ic_remove, ColorRole.Red),
                        Strings.localized("Remove"),
                        color(ColorRole.Red), null, null, null, null, 248
                    ),
                    false
                ) {
                    showRemoveDialog(view, account)
                }
            )
            // The popup is 72dp wide and sits below the row, pulled up by 20dp. Its custom shape
            // is the same rounded rect as the cutout hole.
            val contextMenuWidth = 72.dp
            val offset = (-20).dp
            BottomSheetHelper.showPopup(row,
                items = items,
                width = contextMenuWidth,
                yOffset = offset,
                anchorAlignment = AnchorAlignment.BELOW,
                animated = true,
                customShape = PathShape(
                    Path().apply {
                        addRoundRect(bounds, borderRadius, borderRadius, Path.Direction.CW)
                    }
                ),
                defaults = MenuDefaults.popupStyle,
                onDismiss = {
                    removeContextMenu(view, cutout)
                }
            )
        }

        /**
         * Opens the account's bottom sheet through the host activity. It does nothing when the
         * screen has no window or activity.
         */
        @JvmStatic fun showAccountDialog(view: AccountsListView, account: MAccount) {
            view.hostWindow?.let {
                it.showAtBottom(account)
            }
        }

        /** Asks first, then removes the wallet, as the wallets' selector does (ViewActionTask kind 12). */
        private fun showRemoveDialog(view: AccountsListView, account: MAccount) {
            view.hostWindow?.let {
                DialogUtils.createDialog(view.screen, Strings.localized("Remove Wallet"),
                    TextFormatUtils.applyBoldMarkdown(FontLoader.formatNames(listOf(account.accountId))),
                    Strings.localized("Remove"), { ViewActionTask(12, listOf(account), it).invoke() },
                    Strings.localized("Cancel"), null, true)
            }
        }

        /**
         * Removes the given cutout from the host overlay. If the host activity is gone, the
         * overlay view is left as it is.
         */
        private fun removeContextMenu(view: AccountsListView, cutout: CutoutView) {
            view.hostWindow?.overlayView()?.removeView(cutout)
        }

        /** The context menu's overlay goes once the menu has closed. */
        @JvmStatic fun onContextMenuDismissed(view: AccountsListView, cutout: CutoutView) = removeContextMenu(view, cutout)

        /**
         * The footer blur shows while the list can still scroll down and hides once the bottom is
         * reached. Each branch acts only if the bar is not already in the wanted state, so scroll
         * callbacks can call this repeatedly.
         */
        @JvmStatic fun updateFooterState(view: AccountsListView) {
            val footerBar = view.footerBar
            if (view.recyclerView.canScrollVertically(1)) {
                if (!footerBar.isPlaying || footerBar.visibility == View.GONE) {
                    footerBar.showBlur()
                }
            } else {
                if (footerBar.isPlaying) {
                    footerBar.hideBlur()
                }
            }
        }
    }

    /**
     * The account list indexed by the account rows. It is replaced as a whole by setAccounts.
     */
    private var accounts: List<MAccount> = emptyList()
    /**
     * Id of the tinted tab. It is applied when tabs are bound and when setSelectedTab runs.
     */
    private var selectedTab: Int = tabs.first().id
    /**
     * This view's copy of the header mode. It can lag behind `headerView.mode` until
     * syncModeFromHeader copies it. settleHeader uses the difference to detect a mode change.
     */
    @JvmField var headerMode = HeaderView.defaultMode
    /**
     * Tab id to the last view bound for that id. setSelectedTab and invalidateView update these
     * directly instead of rebinding rows.
     */
    private val tabViews = HashMap<Int, TabItemView>()

    /**
     * The only view ever returned for the header row. The header view is placed inside it while it
     * scrolls with the list.
     */
    @JvmField val headerContainer = HeaderContainerLayout(context, 0)

    @JvmField var contextMenu: CutoutView? = null

    /** The screen the list is shown in. */
    @JvmField val host: BaseScreenController = screen

    /**
     * The floating add button passes 0 to `onAddAccountTap` on tap, while the in-list add row
     * passes null. A long tap runs `onCollapse`.
     */
    private val addAccountButton = AddAccountButton(context).apply {
        setOnTap { onAddAccountTap.invoke(0) }
        setOnLongTap { onCollapse.invoke() }
    }

    /**
     * Callbacks handed to the header: sync the mode, invoke `onExpand`, replay onHeaderScroll with
     * the list's current scroll offset, and settle the header.
     */
    @JvmField val headerView = HeaderView(
        screen.window!!,
        null,
        addAccountButton,
        { syncModeFromHeader() },
        { onExpand.invoke() },
        { onHeaderScroll(recyclerView.computeVerticalScrollOffset(), null, false) },
        { settleHeader() },
        true,
        (-2).dp
    )

    /** The label state last handed to the header (see HeaderView.applyState). */
    @JvmField var headerState: labels.AccountLabelState? = null

    /** The header, for Java readers that use the getter. */
    fun getHeaderView(): HeaderView = headerView

    /**
     * The adapter holds only a weak reference back to this view, which serves as its data source
     * through the overrides below. It is initialized before recyclerView is created, because the
     * init block attaches it.
     */
    internal val adapter = ListAdapter(
        WeakReference(this),
        arrayOf(TYPE_HEADER, TYPE_TAB,
        TYPE_ACCOUNT, TYPE_ADD_ACCOUNT,
        TYPE_SPACER)
    ).apply { initialize() }
    @JvmField val recyclerView = OverScrollRecyclerView(screen)

    /**
     * The tab bar blurs the list behind it. It starts hidden and is shown only once the collapsed
     * header has scrolled.
     */
    private val tabBar = TabBar(context, BlurConfig(recyclerView, false, 13)).apply {
        visibility = View.GONE
        cornerRadius = 0f
        horizontalPadding = 0f
    }

    private val footerBar = BottomSheetFooterBar(context, recyclerView, false, false).apply {
        horizontalPadding = 0f
    }

    /**
     * Background strip behind a fully expanded header. It is shown only while the list is scrolled
     * past its top (see updateBackdrop).
     */
    private val backdrop = View(context).apply { visibility = View.GONE }
    /**
     * Distance over which updateBackdropFade's fraction is computed at the strip's bottom.
     */
    private val fadeStartPx = 10.dp
    @JvmField var pendingReset = false
    /** Set while an expand animation runs, so state updates wait for it. */
    @JvmField var isPaused = false
    private var pendingUpdate = false
    private var wasExpanded = false
    var addButtonItem: ListItem? = null

    /**
     * True whenever the tab bar is not animating.
     */
    val pausedBlurViews: Boolean
        get() = !tabBar.isAnimating

    val contentBottomInset: Int
        get() = bottomInset

    /**
     * Properties declared after this block, such as `gutterPadding` and `lastInset`, still hold
     * JVM defaults (0) while it runs. Code called from here (invalidateView, updateFooterHeight)
     * sees those values, not their initializers.
     */
    init {
        // Rows may draw into the horizontal gutter padding. Item animations are off so row size
        // changes apply at once.
        recyclerView.clipChildren = false
        recyclerView.clipToPadding = false
        recyclerView.layoutManager = LinearLayoutManagerAccurateOffset()
        recyclerView.itemAnimator = null
        recyclerView.setPadding(ViewConstants.horizontalGutter.dp, 0, ViewConstants.horizontalGutter.dp, 0)
        recyclerView.adapter = adapter
        if (headerMode == HeaderMode.Collapsed) {
            recyclerView.invalidateItemDecorations()
        }
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                updateFooterState(this@AccountsListView)
            }
        })
        // An over-scroll stops the list and lets consumeScroll snap it to a header boundary.
        recyclerView.setOnOverScrollListener { _, _, _, _ ->
            recyclerView.stopScroll()
            consumeScroll()
        }
        // Returning consumeScroll's result means a snapping scroll replaces the fling. When it
        // returns false, RecyclerView flings normally.
        recyclerView.setOnFlingListener(object : RecyclerView.OnFlingListener() {
            override fun onFling(velocityX: Int, velocityY: Int): Boolean {
                return consumeScroll()
            }
        })
        // Child order sets drawing order: list, tab bar, footer bar, backdrop, then the add button
        // on top.
        addView(recyclerView, ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT))
        addView(tabBar, FrameLayout.LayoutParams(MATCH_PARENT, 48.dp, Gravity.TOP))
        // The footer is its base height plus the bottom inset. updateFooterHeight keeps this in
        // step when insets change.
        addView(footerBar, FrameLayout.LayoutParams(
            MATCH_PARENT,
            ViewConstants.footerHeight.dp.roundToInt() + bottomInset,
            Gravity.BOTTOM
        ))
        addView(backdrop, FrameLayout.LayoutParams(MATCH_PARENT, 0, Gravity.TOP))
        // The add button gets a generated id, and its -5dp top margin pulls it slightly above the
        // frame's top.
        addAccountButton.id = View.generateViewId()
        addView(addAccountButton, FrameLayout.LayoutParams(WRAP_CONTENT, 64.dp, Gravity.TOP or Gravity.CENTER_HORIZONTAL).apply {
            topMargin = (-5).dp
        })
        // The header starts pinned in this frame. During init the container has height 0, so so
        // does the header.
        attachHeader()
        invalidateView()
    }

    @JvmField var gutterPadding = ViewConstants.horizontalGutter.dp
    private var lastInset = -1
    private val swipeEnabled = true

    /**
     * Null when the screen has no window or activity. Every dialog and overlay path then silently
     * does nothing.
     */
    private val hostWindow: NavigationActivity?
        get() = screen.window?.activity

    val isSwipeEnabled: Boolean
        get() = swipeEnabled

    /**
     * `dy` is used as the list's absolute scroll offset; the header callback passes
     * computeVerticalScrollOffset(). The method decides whether the header is pinned or rides in
     * the header row, whether the tab bar shows, and how far the header collapses.
     */
    fun onHeaderScroll(
        dy: Int,
        velocity: Float?,
        isCurrentVelocity: Boolean
    ) {
        // When fully expanded, the header is always pinned at the top with zero collapse. The tab
        // bar is hidden and the backdrop refreshed instead.
        if (headerView.isFullyExpanded()) {
            if (tabBar.isAnimating) {
                tabBar.setBlurVisible(false)
                tabBar.visibility = View.GONE
            }
            if (headerView.parent == headerContainer) {
                attachHeader()
            }
            headerView.y = 0f
            headerView.updateScrollOffset(0, null, false)
            updateBackdrop()
            return
        }

        val recyclerView = recyclerView
        val tabBar = tabBar
        // Once the collapsed header has scrolled more than 1px, the tab bar appears and the header
        // is pinned above the list.
        if (dy > 1) {
            if (headerView.mode == HeaderMode.Collapsed) {
                if (!tabBar.isAnimating || tabBar.visibility == View.GONE) {
                    tabBar.visibility = View.VISIBLE
                    tabBar.restoreBlur()
                }
                attachHeader()
            }
        } else if ((recyclerView.scrollState != RecyclerView.SCROLL_STATE_IDLE ||
                recyclerView.overScrollOffset > 0f) && tabBar.isAnimating
        ) {
            tabBar.setBlurVisible(false)
            tabBar.visibility = View.GONE
        }

        // Only in Expanded mode is the offset shifted by the header's `diffPx`. Example: diffPx
        // 120.4 rounds to 120, so dy 80 gives -40.
        val diffPx = if (headerMode == HeaderMode.Expanded) headerView.diffPx else 0f
        val effectiveScrollOffset = dy - diffPx.roundToInt()
        // Snapping back applies only to a settling scroll: downward, with the header not in
        // Expanded mode and no finger dragging. Example: offset -40 in that state settles the
        // header and jumps the list to row 0.
        val scrollUp = dy < 0 || headerView.mode == HeaderMode.Expanded ||
            recyclerView.scrollState == RecyclerView.SCROLL_STATE_DRAGGING
        if (!scrollUp && effectiveScrollOffset < 0) {
            settleHeader()
            recyclerView.stopScroll()
            recyclerView.scrollToPosition(0)
        }
        // Outside scroll-up cases, the header never receives a negative offset. A drag can pass
        // the -40 of the example through.
        val dyForHeader = if (!scrollUp) {
            if (effectiveScrollOffset >= 0) effectiveScrollOffset else 0
        } else {
            effectiveScrollOffset
        }
        headerView.updateScrollOffset(dyForHeader, velocity, isCurrentVelocity)

        // In the row container, the header is placed at the scroll offset; when pinned in this
        // frame, it sits at y 0.
        if (headerView.parent == headerContainer) {
            headerView.y = dy.toFloat()
        } else {
            headerView.y = 0f
        }
    }

    fun requestRelayout() {
        // Position of the trailing spacer row
        val total = tabs.size + 1 + accounts.size + 1
        // Posting moves the change notification out of the current size-change or pre-draw pass.
        // The spacer's new height is then computed in bindViewHolder. Example: 3 tabs and 2
        // accounts put the spacer at 7.
        recyclerView.post {
            adapter.notifyItemChanged(total)
        }
    }

    /**
     * The backdrop's height is the collapsed minimum plus the expanded content height. Its layout
     * and fade are redone only when that height or a stray top margin changed.
     */
    fun updateBackdrop() {
        if (!headerView.isFullyExpanded()) {
            backdrop.visibility = View.GONE
        } else {
            val h = headerView.collapsedMinHeight +
                headerView.expandedContentHeight.toInt()
            val lp = backdrop.layoutParams as? FrameLayout.LayoutParams
            if (lp != null && (lp.topMargin != 0 || lp.height != h)) {
                lp.topMargin = 0
                lp.height = h
                backdrop.layoutParams = lp
                updateBackdropFade(h)
            }
            backdrop.visibility =
                if (recyclerView.computeVerticalScrollOffset() > 0) View.VISIBLE else View.GONE
        }
    }

    /**
     * Reapplies theme colours to the frame, list, bound tab views and both bars. It then redraws
     * the backdrop fade and resizes the footer for the current inset.
     */
    override fun invalidateView() {
        setSimpleBackground(color(ColorRole.Background), ViewConstants.cornerRadius.dp)
        recyclerView.setBackgroundColor(color(ColorRole.Background))
        tabViews.values.forEach { it.invalidateView() }
        tabBar.refresh()
        footerBar.refresh()
        updateBackdropFade(backdrop.height)
        updateFooterHeight()
    }

    /**
     * On a new touch, a header in Expanded mode that is not fully expanded is moved into the
     * list's header row first. It then starts the gesture there. moveHeaderToContainer still
     * requires the list to be at its top.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val h = headerView
            if (!h.isFullyExpanded() && h.mode == HeaderMode.Expanded) {
                moveHeaderToContainer()
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Over-scroll is disabled when the header is fully expanded or cannot expand. Otherwise it is
     * capped at `diffPx`. A non-positive `diffPx` leaves the previous cap in place.
     */
    fun updateOverscroll() {
        if (headerView.isFullyExpanded() || !headerView.canExpandForHeight) {
            recyclerView.setMaxOverscrollOffset(0f)
        } else if (headerView.diffPx > 0f) {
            recyclerView.setMaxOverscrollOffset(headerView.diffPx)
        }
    }

    /**
     * Does nothing until `addButtonItem` is set. The button is hidden, and also made unclickable
     * and disabled, only for a CollapsedHiddenItem while the header is collapsed.
     */
    fun updateAddButton(animate: Boolean) {
        val item = addButtonItem ?: return
        val hide = item is CollapsedHiddenItem && headerView.mode == HeaderMode.Collapsed
        val show = !hide
        addAccountButton.setShown(show, animate)
        addAccountButton.setItem(item, animate)
        addAccountButton.isClickable = !hide
        addAccountButton.isEnabled = !hide
    }

    /**
     * Uses the frame's new height as the header's available height. It then handles entering or
     * leaving the fully expanded state, comparing against `wasExpanded` from the previous call.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val h2 = height
        headerView.setAvailableHeight(h2)

        val expandedChanged = headerView.isFullyExpanded() != wasExpanded
        if (headerView.isFullyExpanded()) {
            headerMode = HeaderMode.Expanded
            attachHeader()
            headerView.y = 0f
        } else if (wasExpanded) {
            val scrolled = recyclerView.computeVerticalScrollOffset() > 0
            backdrop.visibility = View.GONE
            headerView.pullOffset = 0f
            if (scrolled) {
                headerView.collapse(null, false, true)
            } else {
                headerView.currentOffset = -headerView.collapseRange.toInt()
                headerView.collapseProgress = 1f
                headerView.fadeProgress = 1f
                headerView.applyOffset()
            }
            if (scrolled) {
                if (!tabBar.isAnimating || tabBar.visibility == View.GONE) {
                    tabBar.visibility = View.VISIBLE
                    tabBar.restoreBlur()
                }
                attachHeader()
                headerView.y = 0f
                syncModeFromHeader()
            } else {
                recyclerView.smoothScrollToPosition(0)
            }
        }
        // `wasExpanded` must be updated after the branches above, which compare against the old
        // value. The add button is refreshed only when the expanded state actually flipped.
        wasExpanded = headerView.isFullyExpanded()
        if (expandedChanged) {
            updateAddButton(false)
        }

        // Every size change then refreshes the over-scroll cap, footer height, header row height,
        // spacer height and backdrop, in that order.
        updateOverscroll()
        updateFooterHeight()
        updateContainerHeight()
        requestRelayout()
        updateBackdrop()
    }

    /**
     * `frac` is the share of the strip above its last `fadeStartPx`. Example: a 200px strip with
     * 20px for 10dp gives 180/200 = 0.9. `base` is the background colour with its alpha bits
     * cleared, the same RGB fully transparent.
     */
    fun updateBackdropFade(height: Int) {
        if (height <= 0) return
        val frac = ((height - fadeStartPx).toFloat() / height)
            .coerceIn(0f, 1f)
        val color = color(ColorRole.Background)
        backdrop.background = PaintDrawable().apply {
            setShape(RectShape())
            val base = color and 0x00FFFFFF
            setShaderFactory(ScrimFactory(frac, color, base))
        }
    }

    /**
     * The system bottom inset (0 without a host activity) plus the footer bar's extra top height.
     * The footer and the spacer's minimum both use it.
     */
    val bottomInset: Int
        get() = (hostWindow?.systemInsets?.bottom ?: 0) + footerBar.getExtraTopHeight()

    /**
     * Copies the header's mode into `headerMode` and resizes the header row. In Collapsed mode it
     * also refreshes decorations and the over-scroll cap.
     */
    fun syncModeFromHeader() {
        headerMode = headerView.mode
        updateContainerHeight()
        if (headerView.mode == HeaderMode.Collapsed) {
            recyclerView.invalidateItemDecorations()
            updateOverscroll()
        }
    }

    /**
     * Reports 1 for any RecyclerView.
     */
    override fun getItemCount(rv: RecyclerView): Int = 1

    /**
     * Snaps the list to a header boundary and reports whether it started a snap. This lets the
     * fling listener swallow the fling. It always returns false when the header is fully expanded.
     */
    fun consumeScroll(): Boolean {
        if (headerView.isFullyExpanded()) return false
        val recyclerView = recyclerView
        val off = recyclerView.computeVerticalScrollOffset()
        return when (headerMode) {
            // In Collapsed mode, only offsets from 0 to 92dp are snapped. At the list's bottom it
            // returns true without moving.
            HeaderMode.Collapsed -> {
                if (off < 0) return false
                if (off > 92.dp) return false
                if (!recyclerView.canScrollVertically(1)) return true
                // Snap to whichever end of the collapse range is closer
                val dy = if (off < 46.dp) -off else 92.dp - off
                if (dy != 0) {
                    recyclerView.smoothScrollBy(0, dy)
                    true
                } else {
                    false
                }
            }
            // In Expanded mode, a scrolled list returns to its top only if the header itself is
            // also in Expanded mode.
            HeaderMode.Expanded ->
                if (off > 0 && headerView.mode == HeaderMode.Expanded) {
                    recyclerView.smoothScrollBy(0, -off)
                    true
                } else {
                    false
                }
        }
    }

    /**
     * The layout params are replaced only when the height differs. The `!!` relies on the footer
     * having been added in init. The spacer is relaid only when the inset differs from the last
     * one seen, so repeated calls cost nothing.
     */
    fun updateFooterHeight() {
        val h = ViewConstants.footerHeight.dp.roundToInt() + bottomInset
        if (footerBar.layoutParams?.height != h) {
            footerBar.layoutParams = footerBar.layoutParams!!.apply { height = h }
        }
        val inset = bottomInset
        if (lastInset == inset) {
            return
        } else {
            lastInset = inset
        }
        requestRelayout()
    }

    fun getGutterPadding(): Int {
        return gutterPadding
    }

    /**
     * Applies a new gutter to the list and, while the header is in the row container, to the
     * header inside a constraint update. The same value is ignored.
     */
    fun setGutterPadding(new: Int) {
        if (gutterPadding == new) return
        gutterPadding = new
        recyclerView.setPadding(new, 0, new, 0)
        if (headerView.parent == headerContainer) {
            headerContainer.setConstraints {
                headerView.updatePadding(left = new, right = new)
            }
        }
    }

    /**
     * The header type always returns the shared `headerContainer`. The spacer starts 0px high
     * until bindViewHolder sizes it. Any other type throws.
     */
    override fun createViewHolder(
        rv: RecyclerView,
        viewType: IndexHolder
    ): CellView =
        when (viewType) {
            TYPE_HEADER -> headerContainer
            TYPE_TAB -> TabItemView(context)
            TYPE_ACCOUNT -> AccountItemView(context)
            TYPE_ADD_ACCOUNT -> AddWalletButton(context)
            TYPE_SPACER -> CellView(
                context,
                ViewGroup.LayoutParams(MATCH_PARENT, 0),
                0
            )
            else -> throw Error()
        }

    override fun createItemHolder(
        rv: RecyclerView,
        indexPath: IndexPath
    ): IndexHolder {
        // Layout with 3 tabs and 2 accounts: 0 header, 1-3 tabs, 4-5 accounts, 6 add row, 7
        // spacer.
        val i = indexPath.row
        return when {
            i == 0 -> TYPE_HEADER
            i <= tabs.size -> TYPE_TAB
            i < tabs.size + 1 + accounts.size -> TYPE_ACCOUNT
            i == tabs.size + 1 + accounts.size -> TYPE_ADD_ACCOUNT
            else -> TYPE_SPACER
        }
    }

    /**
     * Returns the total row count for any position: header, tabs, accounts, add row and spacer.
     */
    override fun getItemSpacing(rv: RecyclerView, position: Int): Int {
        return 1 + tabs.size + 1 + accounts.size + 1
    }

    /**
     * Each row gets a title: a fixed string for the header, add row and spacer, the tab id for
     * tabs, and the account name for accounts.
     */
    override fun getSectionTitle(rv: RecyclerView, indexPath: IndexPath): String {
        val i = indexPath.row
        return when {
            i == 0 -> "header"
            i <= tabs.size -> "tab:" + tabs[i - 1].id
            i < tabs.size + 1 + accounts.size -> accounts[i - 1 - tabs.size].name
            i == tabs.size + 1 + accounts.size -> "addAccount"
            else -> "spacer"
        }
    }

    override fun bindViewHolder(
        rv: RecyclerView,
        holder: CellHolder,
        indexPath: IndexPath
    ) {
        val i = indexPath.row
        val view = holder.itemView
        when {
            // Binding the header row just resizes its container to match the header's mode.
            view == headerContainer -> updateContainerHeight()
            view is TabItemView -> {
                val tab = tabs[i - 1]
                val tabId = tab.id
                view.apply {
                    this.tab = tab
                    labelView.text = Strings.localized(tab.labelKey)
                    invalidateView()
                    // The tint follows `selectedTab`, so rebound views pick up the current
                    // selection.
                    tinted = tabId == selectedTab
                    invalidateView()
                    setOnClickListener {
                        onTabTap.invoke(tab)
                    }
                    val mlp = layoutParams as? ViewGroup.MarginLayoutParams
                    if (mlp != null) {
                        // Only the first tab is pulled up by 4dp. The margin is reset to 0 for
                        // other positions because tab views are recycled between rows.
                        val m = if (i == 1) (-4).dp else 0
                        if (mlp.topMargin != m) {
                            mlp.topMargin = m
                            layoutParams = mlp
                        }
                    }
                }
                // Records the view under its tab id, replacing any earlier view bound for that id.
                tabViews[tabId] = view
            }
            view is AccountItemView -> {
                // Accounts follow the header and tabs. With 3 tabs, row 4 is account 0, the only
                // one flagged as first.
                val index = i - 1 - tabs.size
                val account = accounts[index]
                view.bind(
                    account, index == 0,
                    {
                        onAccountTap.invoke(account)
                    },
                    {
                        showAccountMenu(this, view, account)
                    }
                )
            }
            // The in-list add row passes null to `onAddAccountTap`, unlike the floating button's
            // 0.
            view is AddWalletButton -> view.setOnClickListener {
                onAddAccountTap.invoke(null)
            }
            else -> {
                // Spacer row: fills the remaining height so the header can always scroll away
                val lp = view.layoutParams as ViewGroup.LayoutParams
                // Before the list has a height, the spacer takes `diffPx`, at least 1px. Later the
                // spacer is the list height minus the estimated header, tab, account and add rows.
                // It never drops below `bottomInset + 1`, and adds `collapseExtraScrollPx` when
                // the header is not fully expanded.
                val isExpanded = headerView.isFullyExpanded()
                val headerMin = headerView.collapsedMinHeight
                val threshold = headerView.diffPx.toInt()
                val h = recyclerView.height
                lp.height = if (h <= 0) {
                    threshold.coerceAtLeast(1)
                } else {
                    val expH = if (isExpanded) {
                        headerMin + headerView.expandedContentHeight.toInt()
                    } else {
                        headerMin + headerView.collapsedHeight
                    }
                    val tabCount = tabs.size
                    // Tabs are estimated at 50dp each, less the first tab's -4dp margin. Accounts
                    // are estimated at 60dp each plus 12dp when any exist, and the add row at
                    // 60dp.
                    val tabsH = (tabCount * 50).dp - 4.dp
                    val count = accounts.size
                    val accH = 60.dp * count + (if (accounts.isNotEmpty()) 12.dp else 0)
                    val addH = 60.dp
                    val rem = h - (expH + tabsH + accH + addH)
                    val min = bottomInset + 1
                    val extra = if (!isExpanded) headerView.collapseExtraScrollPx else 0
                    (if (rem < min) min else rem) + extra
                }
                view.layoutParams = lp
            }
        }
    }

    /**
     * The new list takes effect on reload. The spacer row is re-measured once, just before the
     * next draw, because the row count changed.
     */
    fun setAccounts(accounts: List<MAccount>) {
        this.accounts = accounts

        adapter.reloadData()

        recyclerView.doOnPreDraw {
            requestRelayout()
        }
    }

    /**
     * Retints only views already bound. Rows bound later read `selectedTab` themselves.
     */
    fun setSelectedTab(tabId: Int) {
        selectedTab = tabId
        tabViews.forEach { (id, view) ->
            view.tinted = id == tabId
            view.invalidateView()
        }
    }

    /**
     * Moves the header into the list's header row only in Expanded mode, when not fully expanded,
     * with the list at its top, and when not already there. Each guard returns early otherwise.
     */
    fun moveHeaderToContainer() {
        val h = headerView
        if (h.isFullyExpanded()) return
        if (h.parent == headerContainer) return
        if (recyclerView.computeVerticalScrollOffset() != 0) return
        if (h.mode != HeaderMode.Expanded) return
        (h.parent as? ViewGroup)?.removeView(h)
        // ConstraintLayout constraints need an id, so one is generated if the header has none.
        if (h.id == View.NO_ID) {
            h.id = View.generateViewId()
        }
        // Width 0 with start and end bound to the parent makes the header fill the container's
        // width, inset by the gutter padding.
        headerContainer.addView(h, ConstraintLayout.LayoutParams(0, WRAP_CONTENT))
        headerContainer.setConstraints {
            h.updateLayoutParams<ConstraintLayout.LayoutParams> {
                horizontalBias = 0.5f
                startToStart = ConstraintSet.PARENT_ID
                endToEnd = ConstraintSet.PARENT_ID
                topToTop = ConstraintSet.PARENT_ID
            }
            h.updatePadding(left = gutterPadding, right = gutterPadding)
        }
    }

    /**
     * Pins the header in this frame, sized to the container's current height. The add button is
     * raised afterwards so it stays above the header.
     */
    fun attachHeader() {
        val h = headerView
        if (h.parent == this) return
        (h.parent as? ViewGroup)?.removeView(h)
        val hh = headerContainer.height
        addView(h, FrameLayout.LayoutParams(MATCH_PARENT, if (hh >= 0) hh else 0))
        addAccountButton.bringToFront()
    }

    /**
     * Rebinds avatars only for account rows currently attached to the list. Rows off screen are
     * refreshed when next bound.
     */
    fun refreshAccountRows() {
        val rv = recyclerView
        for (i in 0 until rv.childCount) {
            val row = rv.getChildAt(i) as? AccountItemView ?: continue
            val account = row.account
            if (account != null) {
                row.avatar.bind(account)
            }
        }
    }

    /**
     * Runs when a header gesture ends. When the header is fully expanded, only the backdrop is
     * refreshed. Otherwise the list is snapped to match the header's current mode.
     */
    fun settleHeader() {
        val h = headerView
        if (h.isFullyExpanded()) {
            updateBackdrop()
            return
        }
        val recyclerView = recyclerView
        val lm = recyclerView.layoutManager as LinearLayoutManager
        // A mode change first copies the mode over. If the header row is on screen, the list is
        // scrolled back by `diffPx`.
        if (headerMode != h.mode) {
            syncModeFromHeader()
            if (lm.findFirstVisibleItemPosition() == 0) {
                val diffPx = h.diffPx
                val tabY = recyclerView.computeVerticalScrollOffset()
                if (diffPx > tabY) {
                    recyclerView.scrollBy(0, -diffPx.toInt())
                    if (tabY != 0) {
                        // Example: diffPx 120 with the list scrolled 50 leaves a remainder of 70.
                        val remaining = (diffPx - tabY).toInt()
                        // A running over-scroll takes the rest of the shift as its new offset.
                        if (recyclerView.overScrollOffset != 0f) {
                            recyclerView.translationY = remaining.toFloat()
                        }
                    }
                } else {
                    // When the scroll already covers `diffPx`, consumeScroll then snaps the rest.
                    recyclerView.scrollBy(0, -diffPx.toInt())
                    consumeScroll()
                }
            }
        } else {
            consumeScroll()
            if (h.mode == HeaderMode.Expanded) {
                recyclerView.invalidateItemDecorations()
            }
        }
        // In Expanded mode, this finally tries to move the header into the row container, subject
        // to that method's guards.
        if (h.mode == HeaderMode.Expanded) {
            moveHeaderToContainer()
        }
    }

    /**
     * The header row's height is the collapsed minimum plus either the expanded content (when
     * fully expanded or in Expanded mode) or the collapsed height. It does nothing while the
     * container has no layout params or already has that height.
     */
    fun updateContainerHeight() {
        val h = headerView
        val height = h.collapsedMinHeight + when {
            h.isFullyExpanded() -> {
                h.expandedContentHeight.toInt()
            }
            headerMode == HeaderMode.Expanded -> {
                h.expandedContentHeight.toInt()
            }
            else -> {
                h.collapsedHeight
            }
        }

        val containerLp = headerContainer.layoutParams
        if (containerLp != null && containerLp.height != height) {
            headerContainer.layoutParams = containerLp.apply {
                this.height = height
            }
        }
    }
}
