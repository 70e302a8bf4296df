/*
 * Shows one account's token screen as a sectioned list: section 0 holds a top spacer, an actions
 * header and a price chart, section 1 holds transactions, section 2 an empty-state cell and
 * section 3 a paging indicator. showOverlayIfNeeded stacks the list, the skeleton, the sticky bar,
 * the summary view, the nav bar and the footer into container, closes any old DappSession and
 * starts a new one. refreshData copies the session's transactions into the volatile field, reloads
 * the list and fades the skeleton once data exists. Scroll offsets flow into onOffsetChanged,
 * which fades the sticky bar and the header and posts runnables depending on whether the summary
 * view sits in spacerView or in container. onDestroy detaches listeners and adapters and closes
 * the session the same way the opening step does.
 */
package e5

import app.permissions.ScrollListenerTask
import app.permissions.ViewActionTask
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import app.torrerel.air.uiassets.viewControllers.token.TokenLayoutManager
import app.torrerel.air.walletcore.models.MAccount
import app.torrerel.air.walletcore.moshi.MApiTransaction
import app.nft.detail.ActionHandler
import app.ui.actions.TransactionDetailsScreen
import app.panel.PriceChartHeader
import app.explorer.links.BalanceHeaderView
import app.text.span.IndexPath
import app.core.fadeOut
import app.core.Dimens
import app.core.ViewUtils
import app.wallet.DecryptCommentAction
import app.core2.ActionConfig
import app.core2.MathUtils
import app.core2.ReceiveSendSwapItems
import app.ui3.CellHolder
import app.ui3.CellView
import app.ui3.ContainerView
import app.ui3.IndexHolder
import dapp.DappSession
import dapp.SessionRunnable
import wallet.TokenInfo
import wallet.AccountType as WalletType
import app.torrerel.air.walletcore.moshi.MApiTransaction as Transaction
import app.nav.BaseScreenController
import app.nav.ListAdapter
import app.nav.NavigationActivity
import app.nav.NavigationController
import app.nav.ScreenKey
import app.nav.SheetConfig
import app.nav.SheetRecyclerCallbacks
import app.nav.SheetStyle
import app.ui4.ActionsHeaderView
import app.ui4.BlurConfig
import app.ui4.BlurOverlayView
import app.ui4.HighlightOverlay
import activity.AccountRegistry
import activity.AssetLookup
import v5.EmptyCell
import v5.HeaderSpacerCell
import v5.PinIndicatorView
import app.ui.chat.Positioning
import app.ui.chat.TransactionCell
import theme.ColorRole
import theme.ThemeColors
import app.display.DateFormatter
import tokens.TokenListAdapter as TokenViewModel
import java.lang.ref.WeakReference
import java.util.Date
import kotlin.math.max
import kotlin.math.min

/**
 * Acts as the data source for listAdapter through SheetRecyclerCallbacks; listAdapter keeps only a
 * WeakReference to this controller.
 */
class TokenListView(
    context: Context,
    val account: MAccount,
    var accountDetails: TokenInfo
) : BaseScreenController(context), SheetRecyclerCallbacks {

    override fun getTag(): String? = "Token"

    /**
     * Built from the account id and AccountRegistry.isEnabled; screenName is just this key's
     * string form.
     */
    val screenKey = ScreenKey(account.accountId, AccountRegistry.isEnabled)
    override val screenName: String get() = screenKey.toString()

    val chartHeight = Dimens.dp(232)
    val headerHeight = Dimens.dp(116)
    /**
     * Created on first use; getViewModel casts the value, so anything other than a TokenViewModel
     * makes that call throw ClassCastException.
     */
    private val viewModel = lazy(ViewActionTask(19, context, this))
    /**
     * Nullable so onDestroy can drop it; headerAdapter holds it only through a WeakReference.
     */
    private var chartListener: HostFragment? = HostFragment(context, this)
    val headerAdapter = ListAdapter(WeakReference(chartListener), arrayOf(TYPE_TOP_SPACER, TYPE_SPACER, TYPE_SKELETON))
    private val skeletonList = lazy(BalanceHeaderFactory(context, this))
    /**
     * Registers eight view types, and createViewHolder must build a cell for each of them, because
     * any other holder reaches its throw Error() branch.
     */
    val listAdapter = ListAdapter(
        WeakReference(this),
        arrayOf(TYPE_TOP_SPACER, TYPE_HEADER, TYPE_CHART,
        TYPE_TRANSACTION, TYPE_TRANSACTION_NO_DIVIDER,
        TYPE_TRANSACTION_DIVIDER, TYPE_EMPTY,
        TYPE_SKELETON)
    ).apply {
        initialize()
    }
    private val scrollListener = ScrollListenerTask(4, this)
    /**
     * Disabling the item animator keeps reloadData from animating rows, and clipToPadding false
     * lets rows draw into the padding that updateLayout sets.
     */
    val recyclerView = ContainerView(context).apply {
        setAdapter(listAdapter)
        setLayoutManager(TokenLayoutManager(this@TokenListView).apply {
            recycleChildrenOnDetach = true
        })
        addOnScrollListener(scrollListener)
        setOnOverScrollListener(ConstraintHolder(this@TokenListView, this))
        itemAnimator = null
        clipToPadding = false
    }
    val stickyView = BlurOverlayView(context, BlurConfig(recyclerView, false, 61))
    private val summaryView = lazy(BalanceHeaderFactory(this, 1))
    val footerView = HighlightOverlay(context, 6)
    /**
     * -1 forces the next onOffsetChanged call past its equality check, which handleDidAppear
     * relies on after resetting it.
     */
    private var lastOffset = -1
    private var chartCell: PriceChartHeader? = null
    /**
     * Null means no list has arrived yet, which differs from an empty list: fadeOutSkeleton
     * ignores null, and section 2 gets its single empty row only when size is exactly 0, since
     * null == 0 is false.
     */
    @Volatile
    private var transactions: List<Transaction>? = null
    var spacerView: HeaderSpacerCell? = null
    override var headerView: ActionsHeaderView? = null
    private var hiddenIds: Set<String>? = null
    private var lastDate: Date? = null
    /**
     * Becomes true only when refreshData receives history = true while hiddenIds is non-null.
     */
    private var showHidden = false
    /**
     * Starts at 1 and drops to 0 once the skeleton fade begins, so fadeOutSkeleton starts its
     * fades at most once.
     */
    private var fadeProgress = 1f

    override fun perform() {}

    override fun shouldAnimate(): Boolean {
        return false
    }

    fun getViewModel() = viewModel.value as TokenViewModel

    fun getSummaryView() = summaryView.value as BalanceHeaderView

    /**
     * The nav bar counts as visible only when the window has no tab bar controller.
     */
    override val isNavBarVisible: Boolean get() {
        return this.window?.tabBarController == null
    }

    override val topBarView: View? get() {
        return stickyView
    }

    override fun showOverlayIfNeeded() {
        super.showOverlayIfNeeded()
        // Views are re-added in a fixed order, which sets their z-order: list at the bottom, then
        // skeleton, sticky bar, summary view, nav bar and footer on top.
        container.removeAllViews()
        container.addView(recyclerView, ViewGroup.LayoutParams(-1, -1))
        container.addView(getSkeletonList(), ViewGroup.LayoutParams(-1, -1))
        // Sticky height is the rounded bar height plus the status bar top plus MIN_HEIGHT; for
        // example a bar rounding to 56 px with a 24 px status bar gives 80 + MIN_HEIGHT.
        container.addView(
            stickyView,
            ViewGroup.LayoutParams(
                -1, MathUtils.round(Dimens.dpFloat(ActionConfig.barHeight)) +
                        (this.window?.systemBars?.top ?: 0) + BalanceHeaderView.MIN_HEIGHT
            )
        )
        container.addView(
            getSummaryView(),
            ViewGroup.LayoutParams(
                -1, (window?.systemBars?.top ?: 0) + BalanceHeaderView.MIN_HEIGHT
                        + getSummaryView().contentHeight
            )
        )
        ViewUtils.setPadding(
            getSummaryView(), topInset + tabBarHeight, 0, bottomInset, 0
        )
        container.addView(navBar, ViewGroup.LayoutParams(-1, -2))
        container.addView(footerView)
        container.setConstraints(TokenListCallback(this, 0))
        getViewModel().apply {
            // Close the previous session before starting a new one
            session?.apply {
                isClosed = true
                listener = null
                DecryptCommentAction.cancel(this)
            }
            // The new session gets only a WeakReference to the view model, is stored before
            // start() runs, and is followed by a forced load of the current range.
            DappSession(
                context, host,
                info.value,
                WeakReference(this)
            ).also { session = it }.start()
            load(range, true)
        }
        // The sticky bar stays transparent until onOffsetChanged sets its alpha from a real scroll
        // offset.
        stickyView.alpha = 0f
        fadeOutSkeleton()
        onUpdate()
    }

    override fun onDidAppear() {
        super.onDidAppear()
        handleDidAppear()
    }

    /**
     * Brings the offset-driven views (summary, sticky bar, tab bar) in line with the list again,
     * since they may have changed while the screen was covered.
     */
    fun handleDidAppear() {
        // Without this reset, an unchanged offset would fail the inequality check and leave the
        // views stale.
        lastOffset = -1
        onOffsetChanged(recyclerView.computeVerticalScrollOffset())
    }

    override fun updateLayout() {
        // The balance header hangs on the nav bar, which showOverlayIfNeeded lays out over the list.
        if (navBar == null && window != null) showNavBar(64)
        super.updateLayout()
        ViewUtils.setPadding(
            recyclerView,
            topInset + tabBarHeight + Dimens.dp(ActionConfig.horizontalPadding),
            0,
            bottomInset + Dimens.dp(ActionConfig.horizontalPadding),
            window?.systemBars?.bottom ?: 0
        )
        ViewUtils.setPadding(
            getSkeletonList(),
            topInset + tabBarHeight + Dimens.dp(ActionConfig.horizontalPadding),
            getSkeletonList().paddingTop,
            bottomInset + Dimens.dp(ActionConfig.horizontalPadding),
            getSkeletonList().paddingBottom
        )
        // updateLayoutParams casts layoutParams, which is null until the view is added to a
        // parent, so the update runs only after showOverlayIfNeeded has attached it.
        if (stickyView.layoutParams != null) {
            stickyView.updateLayoutParams<ViewGroup.LayoutParams> {
                height = MathUtils.round(Dimens.dpFloat(ActionConfig.barHeight)) +
                        (this@TokenListView.window?.systemBars?.top ?: 0) +
                        BalanceHeaderView.MIN_HEIGHT
            }
        }
        if (getSummaryView().layoutParams != null) {
            getSummaryView().updateLayoutParams<ViewGroup.LayoutParams> {
                height = (this@TokenListView.window?.systemBars?.top ?: 0) +
                        BalanceHeaderView.MIN_HEIGHT +
                        getSummaryView().contentHeight
            }
        }
        // The summary view can live inside spacerView or directly in container; only the spacer
        // case gets constraints, while the container case gets padding.
        if (getSummaryView().parent == spacerView) {
            spacerView?.setConstraints(TokenListCallback(this, 6))
        } else {
            ViewUtils.setPadding(
                getSummaryView(), topInset + tabBarHeight, 0, bottomInset, 0
            )
        }
        // Reloading section 0 of both adapters rebinds the top spacer, whose height depends on the
        // insets just applied.
        listAdapter.reloadSection(0)
        headerAdapter.reloadSection(0)
        headerView?.onInsetsChanged()
    }

    fun onOffsetChanged(offset: Int) {
        if (offset != lastOffset) {
            lastOffset = offset
            getSummaryView().updateScrollOffset(offset)
            // The header fade is 1 + (contentHeight - offset - 12dp) / 92dp, clamped to 0..1. At
            // density 1 with contentHeight 200, it stays 1 up to offset 188 and reaches 0 at
            // offset 280.
            headerView?.setFadeInPercent(
                max(0f, min(1f, 1f + (
                    getSummaryView().contentHeight - offset - Dimens.dp(12)
                ).toFloat() / Dimens.dp(92)
                ))
            )
            // At density 1 for a non-view account, (336 - offset) / 12 - 1 is clamped and
            // subtracted from 1. Offset 312 gives alpha 0, 318 gives 0.5 and 324 or more gives 1;
            // view accounts drop the extra 92 and fade between 220 and 232.
            stickyView.alpha = 1f - min(1f, max(
                0f, (Dimens.dp(244)
                        - offset + (if (account.accountType == WalletType.VIEW) 0 else Dimens.dp(92))).toFloat()
                        / Dimens.dp(12) - 1f
            ))
            when {
                offset > 0 -> {
                    if (getSummaryView().parent == spacerView) {
                        // Posting defers moving the view until after the current scroll callback
                        // has finished.
                        container.post(TokenListRunnable(this, 1))
                    }
                    stickyView.refresh()
                    bottomSheetView?.showBlur()
                    this.window?.tabBarController?.onScrolledDown()
                }
                else -> {
                    // scrollState 0 is RecyclerView's idle state, so the tab bar is hidden here
                    // only while the list is moving.
                    if (recyclerView.scrollState != 0) {
                        hideTabBar()
                    }
                    if (getSummaryView().parent == container &&
                        null != spacerView
                    ) {
                        container.post(TokenListRunnable(this, 2))
                    }
                    if (recyclerView.scrollState != 0) {
                        hideTabBar()
                    }
                }
            }
        }
    }

    fun hideTabBar() {
        stickyView.setBlurVisible(false)
        bottomSheetView?.hideBlur()
        // The tab bar controller is told about a scroll to the top only when its selected
        // controller equals this window.
        if (this.window?.tabBarController?.selectedController() == this.window) {
            this.window?.tabBarController?.onScrolledToTop()
        }
    }

    override fun onPreCreate() {
        // Smooth-scrolls to position 0 with a fresh, empty RecyclerView.State.
        recyclerView.layoutManager?.smoothScrollToPosition(recyclerView, RecyclerView.State(), 0)
    }

    override fun getItemCount(rv: RecyclerView): Int {
        // Four sections: header rows, transactions, empty state and paging indicator.
        return 4
    }

    override fun createViewHolder(
        parent: RecyclerView,
        indexHolder: IndexHolder
    ): CellView {
        val context = this.context
        return when (indexHolder) {
            TYPE_TOP_SPACER -> {
                // The spacer and chart cells are reused once created, whereas every TYPE_HEADER
                // request builds a new header and replaces headerView.
                spacerView = spacerView ?: HeaderSpacerCell(context)
                spacerView as CellView
            }
            TYPE_HEADER -> {
                headerView = ActionsHeaderView(
                    context,
                    ReceiveSendSwapItems.buildActionItems(context),
                    TokenListCallback(this, 7)
                )
                headerView?.setPadding(0, 0, 0, Dimens.dp(16))
                headerView?.configure(account, accountDetails.slug)
                // View-only accounts get a zero-height header, so the send, receive and swap
                // actions take no room.
                if (account.accountType == WalletType.VIEW) {
                    headerView?.updateLayoutParams<ViewGroup.LayoutParams> {
                        height = 0
                    }
                }
                headerView as CellView
            }
            TYPE_CHART -> {
                chartCell = chartCell ?: PriceChartHeader(
                    recyclerView,
                    getViewModel().range,
                    TokenListCallback(this, 1),
                    ActionHandler(6, this)
                )
                chartCell as CellView
            }
            // The three transaction variants differ only in their constructor flags and in the
            // callback id given to onTap.
            TYPE_TRANSACTION -> TransactionCell(recyclerView, false, null)
                .apply {
                    allowNftMenu = true
                    onTap = TokenListCallback(this@TokenListView, 2)
                }
            TYPE_TRANSACTION_NO_DIVIDER -> TransactionCell(
                recyclerView, true, false
            ).apply {
                allowNftMenu = true
                onTap = TokenListCallback(this@TokenListView, 3)
            }
            TYPE_TRANSACTION_DIVIDER -> TransactionCell(
                recyclerView, true, true
            ).apply {
                allowNftMenu = true
                onTap = TokenListCallback(this@TokenListView, 4)
            }
            TYPE_EMPTY -> EmptyCell(context)
            TYPE_SKELETON -> PinIndicatorView(context)
            else -> throw Error()
        }
    }

    fun getSkeletonList() = skeletonList.value as ContainerView

    /**
     * Section 0 maps row 0 to the spacer, row 1 to the header and any other row to the chart. For
     * transactions [pending A, B on A's day, C a day earlier], row 0 is TYPE_TRANSACTION, row 1 is
     * NO_DIVIDER and row 2 is DIVIDER. A non-pending row 0 gets DIVIDER, and a row with no
     * transaction gets TYPE_TOP_SPACER.
     */
    override fun createItemHolder(view: RecyclerView, indexPath: IndexPath): IndexHolder {
        var type = TYPE_TRANSACTION
        when (indexPath.section) {
            0 -> {
                return when (indexPath.row) {
                    0 -> TYPE_TOP_SPACER
                    1 -> TYPE_HEADER
                    else -> TYPE_CHART
                }
            }
            2 -> {
                type = TYPE_EMPTY
            }
            3 -> {
                type = TYPE_SKELETON
            }
            else -> {
                val trx = transactions?.getOrNull(indexPath.row)
                when {
                    trx == null -> type = TYPE_TOP_SPACER
                    trx.isPending() || (trx as? MApiTransaction.Transaction)?.isLocal() == true -> {
                        type = TYPE_TRANSACTION
                    }
                    indexPath.row != 0 ->
                        type = if (DateFormatter.isSameDay(
                                trx.getDate(), transactions!![indexPath.row - 1].getDate()
                            ))
                            TYPE_TRANSACTION_NO_DIVIDER else TYPE_TRANSACTION_DIVIDER
                    else -> {
                        type = TYPE_TRANSACTION_DIVIDER
                    }
                }
            }
        }
        return type
    }

    /**
     * The value returned per section acts as that section's row count. Section 0 has 2 rows when
     * hasTokens() is true and 3 otherwise, so only the second case includes the chart row. Section
     * 2 counts 1 only for a non-null empty list, and any section outside 0..3 throws.
     */
    override fun getItemSpacing(view: RecyclerView, section: Int): Int {
        when (section) {
            0 -> return if (accountDetails.hasTokens()) 2 else 3
            1 -> {
                return if ((transactions?.size ?: 0) <= 0) 0
                else transactions?.size ?: 0
            }
            2 -> {
                return if (transactions?.size == 0) 1 else 0
            }
            3 -> return 1
        }
        throw Error()
    }

    override fun getSectionTitle(
        rv: RecyclerView,
        indexPath: IndexPath
    ): String? {
        // Only transaction rows have a title, and it is the transaction id.
        if (indexPath.section == 1 && indexPath.row < (transactions?.size ?: 0)) {
            return transactions!![indexPath.row].id
        }
        return null
    }

    override fun bindViewHolder(
        parent: RecyclerView,
        viewHolder: CellHolder,
        indexPath: IndexPath
    ) {
        // Load more transactions when the list is close to its end
        if (indexPath.section == 1 &&
            indexPath.row >= (transactions?.size ?: 0) - 20
        ) {
            getViewModel().session?.let { session ->
                session.executor.execute(SessionRunnable(session, 0))
            }
        }
        when (indexPath.section) {
            0 -> {
                if (indexPath.row == 0) {
                    viewHolder.cell.layoutParams = RecyclerView.LayoutParams(
                        -1, 0
                    ).apply {
                        // This matches the summary view's height from showOverlayIfNeeded, so the
                        // first list content starts just below that view.
                        height = (window?.systemBars?.top ?: 0) +
                                BalanceHeaderView.MIN_HEIGHT + getSummaryView().contentHeight
                    }
                }
                if (indexPath.row == 2) {
                    (viewHolder.cell as PriceChartHeader).updateData(
                        accountDetails, getViewModel().chartData,
                        getViewModel().range
                    )
                }
            }
            1 -> {
                if (indexPath.row < (transactions?.size ?: 0)) {
                    val c = viewHolder.cell as TransactionCell
                    val trx = transactions!![indexPath.row]
                    // The last row always ends its group; any other row ends it when the next row
                    // falls on another day and more pages may come, with a null session counted as
                    // more. The || stops before row + 1 is read on the last row.
                    val endSep = indexPath.row == transactions!!.size - 1 || (!DateFormatter.isSameDay(
                        trx.getDate(), transactions!![indexPath.row + 1].getDate()
                    ) && (getViewModel().session?.hasMore ?: true))
                    val accountId = account.accountId
                    val isActive = account.isViewOnly
                    // The day label shows on the first row and wherever the day differs from the
                    // row above.
                    val showDay =
                        indexPath.row == 0 || !DateFormatter.isSameDay(
                            trx.getDate(), transactions!![indexPath.row - 1].getDate()
                        )
                    // The trailing spacer appears only under the last loaded row while the session
                    // may have more pages.
                    val showSpacer =
                        (indexPath.row == transactions!!.size - 1) && (getViewModel().session?.hasMore ?: true)
                    val hidden =
                        showHidden && hiddenIds != null && !hiddenIds!!.contains(trx.id)
                    val e = endSep && (lastDate == null || !DateFormatter.isSameDay(trx.getDate(), lastDate!!))
                    c.bind(
                        trx,
                        accountId,
                        isActive,
                        Positioning(
                            indexPath.row == 0,
                            showDay,
                            endSep,
                            showSpacer,
                            hidden,
                            e
                        )
                    )
                } else {
                    // A row past the loaded list is 12dp tall while more pages may come, and
                    // collapses to 0 otherwise.
                    val layoutParams = viewHolder.cell.layoutParams
                    layoutParams.height =
                        if (getViewModel().session?.hasMore ?: true) Dimens.dp(12) else 0
                    viewHolder.cell.layoutParams = layoutParams
                }
            }
            2 -> {
                val c = viewHolder.cell as EmptyCell
                // The empty cell fills the container's parent height minus the bottom system bar
                // and the summary content height, so container must already have a View parent.
                c.layoutParams.height = (container.parent as View).height - ((
                        window?.systemBars?.bottom ?: 0) + getSummaryView().contentHeight
                        )
                c.layoutParams = c.layoutParams
            }
            3 -> {
                (viewHolder.cell as PinIndicatorView).apply {
                    // The indicator's level comes straight from the row index, which is always 0
                    // because section 3 has one row.
                    setLevel(
                        indexPath.row, true
                    )
                    applyTheme()
                    // The indicator stays invisible until a transaction list exists, and once the
                    // session reports no more pages.
                    visibility = if (getViewModel().session?.transactions == null ||
                        getViewModel().session?.hasMore != true) View.INVISIBLE else View.VISIBLE
                }
            }
        }
    }

    /**
     * If the lookup finds no token for the slug, the previous details are kept.
     */
    fun reloadAccount() {
        val ac = AssetLookup.getToken(
            accountDetails.slug, false
        )
        accountDetails = ac ?: accountDetails
        fadeOutSkeleton()
        getSummaryView().updateFiatValue()
        recyclerView.post(TokenListRunnable(this, 4))
    }

    /**
     * Reapplies theme colors to the list, summary view and header, then rebinds every row.
     */
    override fun onUpdate() {
        recyclerView.setBackgroundColor(ThemeColors.color(ColorRole.SecondaryBackground))
        fadeOutSkeleton()
        getSummaryView().applyTheme()
        headerView?.onUpdate()
        listAdapter.reloadData()
    }

    /**
     * Returns silently when no navigation activity is available; otherwise it presents a new
     * bottom-sheet navigation controller rooted at the details screen.
     */
    fun showTransactionDetail(trx: Transaction) {
        val nav = navigationActivity ?: return
        val detailsNav =
            NavigationController(nav, SheetConfig(SheetStyle.BottomSheet))
        detailsNav.setRoot(
            TransactionDetailsScreen(
                context,
                account.accountId, trx, true
            )
        )
        nav.presentWithAnimation(detailsNav)
    }

    fun refreshData(history: Boolean) {
        // A missing session leaves transactions null, which keeps the skeleton in place.
        transactions = getViewModel().session?.transactions
        fadeOutSkeleton()
        showHidden = history && hiddenIds != null
        listAdapter.reloadData()
        // Posting runs follow-up work only after the reload has been queued.
        container.post(TokenListRunnable(this, 0))
    }

    /**
     * Example: an empty list with hasMore true returns early and keeps the skeleton; an empty list
     * with hasMore false fades it out, and section 2 then shows its empty cell.
     */
    fun fadeOutSkeleton() {
        if (fadeProgress > 0f && null != transactions) {
            // Keep the skeleton while the list is empty and more data may still arrive
            if ((transactions?.size ?: 0) <= 0 &&
                getViewModel().session?.hasMore == true)
                return
            // This is set before the fades start, so any later call, even one made while a fade is
            // still running, does nothing.
            fadeProgress = 0f

            footerView.fadeOut(onFinished = { BalanceHeaderFactory(this, 2)() })
            getSkeletonList().fadeOut(onFinished = { BalanceHeaderFactory(this, 3)() })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The order is: detach listeners, layout manager and adapters, remove child views, then
        // clear cell callbacks, so none of them keeps calling into this controller.
        chartListener = null
        recyclerView.removeOnScrollListener(scrollListener)
        recyclerView.setOnOverScrollListener(null)
        recyclerView.layoutManager = null
        recyclerView.adapter = null
        recyclerView.removeAllViews()
        getSkeletonList().adapter = null
        getSkeletonList().removeAllViews()
        chartCell?.onSelectedPeriodChanged = null
        chartCell?.heightChangeListener = null
        headerView?.scrollListener = null
        // The session is closed exactly as in showOverlayIfNeeded, with the closed flag set, the
        // listener removed and comment decryption cancelled.
        getViewModel().session?.apply {
            isClosed = true
            listener = null
            DecryptCommentAction.cancel(this)
        }
        // A later wallet event reloads no session that is shut down.
        getViewModel().session = null
        DecryptCommentAction.cancel(getViewModel())
    }

    /**
     * The view type ids are distinct so the adapters can tell types apart; the three public ones
     * are also listed in headerAdapter.
     */
    companion object {

        val TYPE_TOP_SPACER = IndexHolder(1)
        private val TYPE_HEADER = IndexHolder(2)
        private val TYPE_CHART = IndexHolder(3)
        private val TYPE_TRANSACTION = IndexHolder(4)
        private val TYPE_EMPTY = IndexHolder(5)
        private val TYPE_TRANSACTION_NO_DIVIDER = IndexHolder(6)
        private val TYPE_TRANSACTION_DIVIDER = IndexHolder(7)
        val TYPE_SPACER = IndexHolder(8)
        val TYPE_SKELETON = IndexHolder(9)
    }
}
