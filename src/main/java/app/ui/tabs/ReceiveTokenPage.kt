/*
 * Shows a dialog with one receive page per chain of the active account, placed in a horizontal
 * pager, with a chain selector row above it and, below it, either a link row or, for view-only
 * accounts, a notice. The chain list, the starting page and the pages themselves are fixed at
 * construction, from the account's address map. The pager reports its scroll offset to
 * updateLinkRow and its settled index to updateHeader. The pager's height follows the content
 * height of its page through updatePagerHeight, which is called from a pre-draw listener, from the
 * selected page's layout callback, from tab selection and from updateLayout. currentHeight records
 * the last height applied, so that an unchanged value costs nothing.
 */
package app.ui.tabs

import android.content.Context
import android.graphics.Paint
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import chains.Chain
import app.core2.ActionConfig
import app.core.dp
import app.core.getDrawableCompat
import app.core.setRippleBackground
import app.core.setRoundedBackground
import app.core.setThemedBackground
import app.display.DisplayConfig
import app.core.ResourceDrawables
import app.nav.DisplayedAccount
import app.nav.LifecycleDialog
import app.ui.factory.PopupShape
import app.ui.factory.SegmentedItem
import activity.AccountRegistry as AccountStore
import theme.ColorRole
import theme.ThemeColors
import app.widgets.NoticeView
import app.ui3.ConstraintAligner
import app.ui3.ThemedConstraintLayout
import app.ui3.ChartOverlayView
import runtime.LazyHolder
import widget.IconView
import app.widgets.ThemedLabel
import app.widgets.ThemedScrollView
import com.tonorganizationae.wallet.R
import java.util.ArrayList
import localization.Strings
import kotlin.math.abs
import kotlin.math.max

class ReceiveTokenPage(
    context: Context,
    val initialToken: Chain?
) : LifecycleDialog(context) {

    /**
     * The last height applied to the pager by updatePagerHeight. It is reset to 0 in onDidAppear,
     * so the next check applies the height again even if it has not changed.
     */
    @JvmField var currentHeight = 0

    override val screenName: String = "Receive"

    val tabInfo: DisplayedAccount =
        DisplayedAccount(AccountStore.activeAccountId, AccountStore.isTestnet)

    override fun createSubController(): DisplayedAccount = tabInfo

    /**
     * Chains keep the order of the account's address-map keys. Keys that match no Chain entry are
     * dropped, and when there is no active account the list is empty.
     */
    @JvmField val tokens: List<Chain> =
        AccountStore.activeAccount?.addressByChain?.mapNotNull { (name, _) ->
            Chain.entries.find { it.name == name }
        } ?: emptyList()
    val isViewOnly: Boolean =
        AccountStore.activeAccount?.isViewOnly == true
    /** False for a view-only account, which gets the notice (lower panel) instead of the link row. */
    @JvmField val hasAccount: Boolean = !isViewOnly
    /**
     * Falls back in order: the requested chain, then TON, then the first chain. For example, with
     * initialToken null and tokens [tron, ton], the result is ton.
     */
    val selectedToken: Chain? =
        if (tokens.isEmpty()) null
        else initialToken?.takeIf { it in tokens }
            ?: Chain.ton.takeIf { it in tokens }
            ?: tokens.first()
    /**
     * When selectedToken is null (no tokens), indexOf gives -1, and the coercion turns that into
     * 0.
     */
    @JvmField val selectedIndex: Int =
        tokens.indexOf(selectedToken).coerceAtLeast(0)

    /**
     * Only the initially selected page gets this callback, so only its layout changes resize the
     * pager.
     */
    val onSelectedPageLayout: () -> Unit = { updatePagerHeight(false) }

    @JvmField val pagesByToken: Map<Chain, TokenPage> = tokens
        .mapIndexed { i, token ->
            token to TokenPage(
                context, token,
                listener = if (i == selectedIndex) onSelectedPageLayout else null
            )
        }
        .toMap()

    /**
     * One full-width background view per chain, in the same order as tokens. Only the selected one
     * starts opaque.
     */
    @JvmField val tokenViews: ArrayList<View> = tokens.indices.map { i ->
        View(context).apply { id = View.generateViewId(); alpha = if (i == selectedIndex) 1f else 0f }
    }.toCollection(ArrayList())

    val tokenIcon by lazy { IconView(context) }
    val tokenName by lazy { ThemedLabel(context) }
    val selectorArrow by lazy { IconView(context) }
    val chainSelector by lazy {
        LinearLayout(context).apply {
            addView(tokenIcon)
            addView(tokenName)
            addView(selectorArrow)
        }
    }
    val pagerView: PopupShape by lazy {
        // The first callback receives the fractional scroll offset and the second receives a page
        // index; both are cast before use. Because navigationController is unwrapped with !!, the
        // first access, in setupViews, must come after the controller is attached.
        PopupShape(navigationController!!, tokens.map { SegmentedItem(pagesByToken.getValue(it), null, null, null, null, 28) }, selectedIndex, 0, 0,
            { _: Any?, offset: Any? -> updateLinkRow(offset as Float) }, { index: Any? -> updateHeader(index as Int) }, null, null, null, null, 0)
            .also { PopupShape.applyDefaults(it); it.setTabsVisible(false); it.refreshLayout() }
    }

    @JvmField val backgroundView: ThemedConstraintLayout =
        ThemedConstraintLayout(context).apply {
            setRoundedBackground(
                ThemeColors.color(ColorRole.Background),
                0f,
                ActionConfig.cornerRadius.dp
            )
        }

    /** The chain selector row, for the chain popup (ClickHandler kind 3) to anchor to. */
    @JvmField val tokenPageHost: Lazy<LinearLayout> = lazy { chainSelector }

    /** The 16dp gap between the pager and the bottom panel. */
    @JvmField val gapHolder: LazyHolder<ChartOverlayView> = LazyHolder { ChartOverlayView(context) }
    val gapView by gapHolder
    val linkIcon by lazy { IconView(context) }
    val linkLabel by lazy { ThemedLabel(context) }
    val arrowIcon by lazy { IconView(context) }
    val linkRow: ThemedConstraintLayout by lazy {
        LayoutFactory(context, this, 1).invoke() as ThemedConstraintLayout
    }
    val noticeView: NoticeView by lazy { NoticeView(context) }
    /** The panel shown for an account that can receive: the link row. */
    fun getAccountPanel(): View = linkRow
    /** The panel shown for a view-only account: the notice. */
    fun getLowerPanel(): View = noticeView
    val bottomPanel: ThemedConstraintLayout by lazy {
        ThemedConstraintLayout(context).apply {
            // Exactly one of the two panels goes into the layout, depending on isViewOnly.
            if (isViewOnly) addView(noticeView) else addView(linkRow)
        }
    }
    val contentContainer by lazy {
        ThemedConstraintLayout(context).apply {
            // The per-chain backgrounds are added first, so they are drawn beneath every other
            // child.
            tokenViews.forEach { addView(it) }
            addView(backgroundView)
            addView(chainSelector)
            addView(pagerView)
            addView(gapView)
            addView(bottomPanel)
        }
    }
    val scrollView by lazy {
        ThemedScrollView(context).apply { addView(contentContainer) }
    }

    override val canGoBack = true

    // Keeps the pager height in sync with the visible page before each draw
    val preDrawListener = ViewTreeObserver.OnPreDrawListener { updatePagerHeight(false) }

    override fun setupViews() {
        super.setupViews()
        val paint = Paint()
        paint.isAntiAlias = true
        for (page in pagesByToken.values) {
            // Each page's card gets a hardware layer drawn with an anti-aliased paint.
            page.cardView.setLayerType(View.LAYER_TYPE_HARDWARE, paint)
        }
        // A size of 0 by 0, together with the all-edges constraints, makes the scroll view fill
        // the container.
        container.addView(scrollView, ConstraintLayout.LayoutParams(0, 0))
        container.setConstraints { ConstraintAligner.allEdges(it, scrollView) }
        // The pager is pinned to the top and the bottom panel sits directly under it. The selector
        // and the gap view get no constraints here.
        contentContainer.setConstraints {
            it.toTop(pagerView, 0f)
            it.topToBottom(bottomPanel, pagerView, 0f)
        }
        // onUpdate fills the link row's text and icons first; updateLinkRow then sizes the row for
        // the starting page.
        onUpdate()
        updateLinkRow(selectedIndex.toFloat())
        for (tokenView in tokenViews) {
            val layoutParams = tokenView.layoutParams
            // For example, with a navHeight of 56 and a top inset of 24 px, each background is
            // 360dp + 80 px tall.
            layoutParams.height = 360.dp + pagerView.navHeight + (navigationController?.systemBars?.top ?: 0)
            tokenView.layoutParams = layoutParams
        }
    }

    override fun onWillAppear() {
        super.onWillAppear()
        navigationActivity!!.applyDarkModeOverride(true)
    }

    override fun onDidAppear() {
        super.onDidAppear()
        currentHeight = 0
        val viewTreeObserver = currentPage()?.contentView?.viewTreeObserver
        // Removing before adding keeps the listener registered only once when the screen appears
        // again.
        viewTreeObserver?.removeOnPreDrawListener(preDrawListener)
        viewTreeObserver?.addOnPreDrawListener(preDrawListener)
        // When the top controller has dialogs open, the override is left as it is; onWillAppear
        // has already applied it.
        if (navigationController?.viewControllers?.lastOrNull()?.dialogs?.isNotEmpty() == true) {
            return
        }
        navigationActivity!!.applyDarkModeOverride(true)
    }

    override fun onWillDisappear() {
        super.onWillDisappear()
        navigationActivity!!.applyDarkModeOverride(null)
    }

    /** Returns true when the height is unchanged, so drawing may go on. */
    fun updatePagerHeight(force: Boolean): Boolean {
        val newHeight = calculatePagerHeight()
        // force skips the equality check, so updateLayout always applies the height again.
        if (!force && newHeight == currentHeight) {
            return true
        }
        currentHeight = newHeight
        pagerView.updateLayoutParams { height = newHeight }
        // Returning false from the pre-draw listener cancels this frame, so the new height is laid
        // out before anything is drawn.
        return false
    }

    val isStandalone: Boolean
        get() = navigationController?.tabBarController == null

    fun currentPage(): TokenPage? =
        selectedToken?.let { pagesByToken[it] } ?: pagesByToken.values.firstOrNull()

    override fun onUpdate() {
        container.setBackgroundColor(ThemeColors.color(ColorRole.SecondaryBackground))
        gapView.setBackgroundColor(ThemeColors.color(ColorRole.SecondaryBackground))
        if (isViewOnly) {
            noticeView.updateTheme()
        } else {
            bottomPanel.setThemedBackground(
                ThemeColors.color(ColorRole.Background),
                ActionConfig.cornerRadius.dp,
                false
            )
            linkRow.setBackgroundColor(ThemeColors.color(ColorRole.Background))
            linkRow.setRippleBackground(ThemeColors.color(ColorRole.SecondaryBackground), 0f)
            linkLabel.setTextColor(ThemeColors.color(ColorRole.PrimaryText))
            linkLabel.text = Strings.localized("Create Invoice")
            linkIcon.setImageDrawable(
                ResourceDrawables.getDrawable(context, R.drawable.ic_link)?.apply {
                    setTint(ThemeColors.color(ColorRole.Tint))
                }
            )
            arrowIcon.setImageDrawable(
                getDrawableCompat(context, R.drawable.ic_arrow_right_24)?.apply {
                    setTint(ThemeColors.color(ColorRole.SecondaryText))
                }
            )
        }
        val screenWidth = context.resources.displayMetrics.widthPixels
        val topInset = navigationController?.systemBars?.top ?: 0
        val backgroundHeight = 360.dp + topInset + 64.dp
        tokens.forEachIndexed { index, chain ->
            val tokenView = tokenViews[index]
            // The backgrounds are generated again on each theme update, sized to the screen width
            // and to the top inset plus 424dp. Each result is assigned to the view that has the
            // same index as its chain.
            ChainBackgroundGenerator.generate(chain, screenWidth, backgroundHeight) { drawable ->
                tokenView.background = drawable
            }
        }
    }

    val shouldDisplayTopBar: Boolean
        get() = false

    fun calculatePagerHeight(): Int {
        if (tokens.isEmpty()) return 0
        // The offset is truncated and then clamped. For example, an offset of 1.7 picks page 1,
        // and any value past the last page picks the last page.
        val index = pagerView.currentOffset.toInt().coerceIn(0, tokens.size - 1)
        return pageContentHeight(pagesByToken[tokens[index]]!!)
    }

    /** The pager of the chain pages. */
    fun getPager(): PopupShape = pagerView

    /** Shows the chain of page index in the selector row. */
    fun bindTokenLabel(index: Int) = updateHeader(index)

    /** A chain picked in the popup (TabSelectAction): the link row and the pager height follow its page. */
    fun onTabSelected(index: Int) {
        updateLinkRow(index.toFloat())
        updatePagerHeight(false)
    }

    fun updateHeader(index: Int) {
        val chain = tokens.getOrNull(index) ?: return
        tokenIcon.setImageResource(chain.iconRes)
        tokenName.text = chain.displayName
    }

    /** Shows the link row in proportion to how close the pager is to the TON page. */
    fun updateLinkRow(position: Float) {
        if (isViewOnly) {
            return
        }
        val tonIndex = tokens.indexOf(Chain.ton)
        var visibility = 0f
        if (tonIndex >= 0) {
            // Visibility falls off linearly, reaching zero one page away from TON. For example,
            // with tonIndex 1 and position 1.25, visibility is 0.75, which gives a row height of
            // 37.5dp truncated to whole pixels.
            visibility = (1f - abs(position - tonIndex)).coerceIn(0f, 1f)
        }
        // If the row has no layout params yet, its height is left unchanged.
        linkRow.layoutParams?.height = (50.dp * visibility).toInt()
        linkRow.requestLayout()
        // The row is clickable only when the pager rests exactly on the TON page.
        linkRow.isClickable = visibility == 1f
    }

    override fun updateLayout() {
        super.updateLayout()
        pagerView.refresh()
        // Forces the height to be applied again, because the pager was just refreshed.
        updatePagerHeight(true)
        if (isViewOnly) {
            container.setConstraints {
                // For view-only accounts, only the scroll view's bottom is set, to the bottom
                // system-bar inset.
                it.toBottomPx(scrollView, navigationController?.systemBars?.bottom ?: 0)
            }
            return
        }
        container.setConstraints {
            it.toBottomPx(scrollView, navigationController?.systemBars?.bottom ?: 0)
            // For accounts that can receive, a bottom constraint for the bottom panel is also set.
            it.toBottom(bottomPanel, 0f)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        pagerView.release()
        if (!isViewOnly) {
            linkRow.setOnClickListener(null)
        }
        // The listener is removed from the same page view that onDidAppear attached it to.
        currentPage()?.contentView?.viewTreeObserver?.removeOnPreDrawListener(preDrawListener)
    }

    companion object {
        @JvmStatic
        fun pageContentHeight(page: TokenPage): Int {
            val view = page.contentView
            // The bottom edge of the content view within its parent. For example, with y at 40 and
            // a height of 500, the bottom is 540, and the result is 540 + 16dp unless
            // minContentHeight is larger.
            val bottom = (view.y + view.height).toInt()
            return max(16.dp + bottom, page.minContentHeight())
        }
    }
}
