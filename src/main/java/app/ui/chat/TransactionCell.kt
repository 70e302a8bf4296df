/*
 * Renders one transaction as a list cell: an optional date chip, a detail row and, unless
 * withoutTagAndComment is set, an NFT preview and a comment bubble that are created on first need
 * and then reused. bind stores the last transaction, account, network, price and position, and
 * returns early when they all match. updateStyle keeps its own cache of dark mode and corner
 * radius. A newly added cell starts short, and once it is laid out a spring in
 * startExpandAnimation grows its height to the measured target while TransactionCellAnimator fades
 * the children in. The companion also builds the long-press NFT menu, whose shape is clipped to
 * the visible content area.
 */
package app.ui.chat

import activity.AssetLookup
import android.graphics.Path
import android.graphics.RectF
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.doOnPreDraw
import anim.ExpandEndListener
import app.core.ColorUtils
import app.core.Dimens
import app.core.ViewUtils
import app.core.listOfItems
import app.core.setRoundedBackground
import app.core2.ActionConfig
import app.core2.BottomSheetHelper
import app.core2.MathUtils
import app.ledger.transport.ConnectLambda
import app.nav.BaseScreenController
import app.nav.GuardedType
import app.nav.NavigationActivity
import app.nav.TabBarController
import app.popup.menu.AnchorAlignment
import app.popup.menu.PathShape
import app.popup.menu.MenuDefaults as PopupDefaults
import app.popup.menu.PopupItem
import app.torrerel.air.walletcore.moshi.ApiNft
import app.torrerel.air.walletcore.moshi.MApiTransaction
import app.ui.actions.LongClickDispatcher
import app.ui3.BaseFrameLayout
import app.ui3.BaseView
import app.ui3.CellView
import app.ui3.ThemeAware
import app.ui4.BlurOverlayView
import app.wallet.ApiBridge
import app.wallet.ui2.FontLoader
import app.wallet.ui2.FontWeight
import app.wallet.ui2.SheetHostFragment
import callback.TapCallback
import collections.ListUtils2
import com.tonorganizationae.wallet.R
import kotlin.jvm.internal.Ref
import layout.LayoutUtils
import localization.Strings
import mask.ClickDispatcher
import app.torrerel.air.walletcore.moshi.MApiTransaction as Transaction
import app.torrerel.air.walletcore.moshi.ApiTransactionStatus as TransactionStatus
import currency.Currency2
import nft.sheet.NftHideAction
import androidx.dynamicanimation.animation.SpringAnimation as SpringAnimator
import androidx.dynamicanimation.animation.SpringForce as SpringSpec
import androidx.dynamicanimation.animation.FloatValueHolder as FloatHolder
import app.ui3.Refreshable
import text.PasscodeUtils
import theme.ColorResolver
import theme.ColorRole

/**
 * Width is MATCH_PARENT (-1) and height starts at 0 until onInitialize sets it. parentView
 * supplies the width used for measuring and for max widths. expandedState only matters when
 * withoutTagAndComment is true, where it picks the fixed starting height.
 */
class TransactionCell(parentView: ViewGroup, val withoutTagAndComment: Boolean, private val expandedState: Boolean?) : CellView(parentView.context, ConstraintLayout.LayoutParams(-1, 0), 0), Refreshable {

    val parentView: View = parentView

    /**
     * Padding is set on the top and sides only, so the chip sits directly on the detail row below
     * it.
     */
    val dateView: ChipView = ChipView(context).apply {
        id = View.generateViewId()
        setTextStyle(14f, FontWeight.Medium)
        setOnClickListener(ClickDispatcher(9))
        setPadding(Dimens.dp(20), Dimens.dp(16), Dimens.dp(20), 0)
    }

    /**
     * When withoutTagAndComment is true this row gets a fixed 60dp height. Otherwise it wraps its
     * content.
     */
    val detailView: TransactionDetailView = TransactionDetailView(context)

    /**
     * Created lazily, the first time a comment container is built in updateComment.
     */
    private val commentLabel by lazy {
        BaseView(context)
    }

    /**
     * Only read on the full bind path, so a change takes effect at the next bind that does not
     * return early.
     */
    var allowNftMenu: Boolean = false
    var onTap: TapCallback? = null
    var nftMenuView: NftItemView? = null
    var commentContainer: BaseFrameLayout? = null
    /**
     * These fields hold what the last full bind used, and bind compares against them to skip a
     * rebind. lastNetwork is compared by reference.
     */
    private var transaction: Transaction? = null
    private var accountId: String? = null
    private var renderState: Positioning? = null
    private var lastNetwork: Currency2? = null
    private var lastPrice: Double? = null
    /**
     * Set by startExpandAnimation. A later bind cancels it while it runs.
     */
    private var heightAnimator: SpringAnimator? = null
    /**
     * Cache for updateStyle: when the theme and corner radius match these values, the background
     * is not redrawn.
     */
    private var lastDarkMode: Boolean? = null
    private var lastRadius: Float? = null

    /**
     * Read from ActionConfig on every access, so a changed corner radius is picked up at the next
     * restyle.
     */
    private val bigRadius: Float get() = Dimens.dpF(ActionConfig.cornerRadius)

    override fun onInitialize() {
        addView(dateView, ConstraintLayout.LayoutParams(-1, -2))
        addView(detailView, ConstraintLayout.LayoutParams(-1, if (withoutTagAndComment) Dimens.dp(60) else -2))
        setConstraints { with(it) {
            // Date label at top, full width
            constrainWidth(dateView.id, ConstraintSet.MATCH_CONSTRAINT)
            constrainHeight(dateView.id, ConstraintSet.WRAP_CONTENT)
            connect(dateView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            connect(dateView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            connect(dateView.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)

            // Detail view below date, full width
            constrainWidth(detailView.id, ConstraintSet.MATCH_CONSTRAINT)
            connect(detailView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            connect(detailView.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            if (withoutTagAndComment) {
                constrainHeight(detailView.id, Dimens.dp(60))
            } else {
                constrainHeight(detailView.id, ConstraintSet.WRAP_CONTENT)
            }

            // Vertical chain - flows from top to bottom
            createVerticalChain(
                ConstraintSet.PARENT_ID, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, intArrayOf(dateView.id, detailView.id), null, ConstraintSet.CHAIN_SPREAD_INSIDE
            )
        } }
        if (withoutTagAndComment && expandedState != null) {
            // 60dp for the detail row alone, 100dp with the date header
            layoutParams.height = if (expandedState) Dimens.dp(100) else Dimens.dp(60)
        } else {
            // -2 is WRAP_CONTENT, so the height follows the chained children.
            layoutParams.height = -2
        }
        setOnClickListener(GuardedType(9, this))
    }

    /**
     * Shows the comment bubble for transactions with a comment, hides it otherwise.
     */
    fun updateComment(g0_: Transaction) {
        // A transaction that is not MApiTransaction.Transaction makes t0_ null, which takes the
        // hiding branch.
        val t0_ = (g0_ as? MApiTransaction.Transaction)
        if (t0_?.hasComment() == true) {
            // Create layout if it doesn't exist
            var layout = commentContainer
            // Built once per cell and then reused. The constraints for it are applied at the end
            // of this method.
            if (layout == null) {
                layout = BaseFrameLayout(context).apply {
                    minimumHeight = Dimens.dp(36)
                    addView(
                        commentLabel, FrameLayout.LayoutParams(-2, -2)
                    )
                }
                addView(layout, ConstraintLayout.LayoutParams(-2, -2))
                commentContainer = layout
            }

            // Update visibility
            layout.visibility = View.VISIBLE

            // Trimmed comment cut to 300 characters, or a placeholder text
            val comment = t0_.comment
            val highlighted = t0_.highlighted
            val t3 = comment?.let {
                val t1_ = PasscodeUtils.trim(it).toString()
                PasscodeUtils.truncate(300, t1_)
            } ?: FontLoader.placeholderText(context)
            commentLabel.text = t3

            // Update bubble background
            val failedColor = ColorRole.Red
            // The two bubble kinds mirror each other. The highlighted one pads 18dp on the left
            // and 12dp on the right, and leaves 172dp of the recycler width free. The other pads
            // 12 and 18 and leaves 118dp free.
            if (highlighted) {
                layout.background = BubbleDrawable(0)
                ViewUtils.setPaddingDp(commentLabel, 18, 6, 12, 6)
                commentLabel.setMaxWidth(recyclerWidth - Dimens.dp(172))
            } else {
                layout.background = BubbleDrawable(1).apply {
                    if ((g0_ as MApiTransaction.Transaction).status == TransactionStatus.FAILED) {
                        setColor(ColorUtils.withAlpha(ColorResolver.color(failedColor), 38))
                    }
                }
                ViewUtils.setPaddingDp(commentLabel, 12, 6, 18, 6)
                commentLabel.setMaxWidth(recyclerWidth - Dimens.dp(118))
            }
            // This cast requires the BubbleDrawable assigned just above to implement ColorTarget.
            val bubble = layout.background as ColorTarget
            val apiTransaction = g0_ as MApiTransaction.Transaction
            if (apiTransaction.status == TransactionStatus.FAILED) {
                bubble.setColor(ColorUtils.withAlpha(ColorResolver.color(failedColor), 38))
            }
            // A failed transaction gets red text on a red bubble at alpha 38. Any other status
            // gets white text.
            commentLabel.setTextColor(if (apiTransaction.status != TransactionStatus.FAILED) ColorRole.White else failedColor)

            // Update layout constraints (alignment may change)
            commentContainer?.let {
                // Constraints are rebuilt on every call because the highlighted flag, which picks
                // the alignment, can change between binds.
                setConstraints(LayoutUtils(it, this, highlighted))
            }
        } else {
            // No comment - hide comment layout
            commentContainer?.visibility = View.GONE
        }
    }

    /**
     * Compares the new data and position with the cached values, then updates the date chip, the
     * detail row, the NFT preview, the long-click handler and the comment. After that it either
     * starts the add animation or settles a running one.
     */
    fun bind(
        transaction: Transaction,
        accountId: String,
        isSelected: Boolean,
        renderState: Positioning,
    ) {
        val dateInserted = renderState.isAddedAsNewDay
        val isLast = renderState.isLast
        val isFirst = renderState.isFirst
        val isFirstInDay = renderState.isFirstInDay
        val withoutTadAndComment = this.withoutTagAndComment

        // Skip the rebind if transaction, network, price and position are the same as on the previous bind.
        val previousTransaction = this.transaction
        val previousState = this.renderState
        // The first bind always takes the full path because no previous transaction exists. A
        // transaction change for which isHighlight is true also forces the full path, as does any
        // change in account, network, price or first/last position.
        val unchanged = previousTransaction != null && previousTransaction.isSameActivity(transaction) &&
            !previousTransaction.isHighlight(transaction) &&
            this.accountId == accountId &&
            ApiBridge.activeNetwork === lastNetwork &&
            AssetLookup.currentPrice() == lastPrice &&
            previousState != null &&
            previousState.isFirst == isFirst &&
            previousState.isFirstInDay == isFirstInDay &&
            previousState.isLast == isLast &&
            previousState.isLastInDay == renderState.isLastInDay

        // The early path still refreshes the cached style and the comment, but leaves the NFT
        // preview and the long-click handler as they are.
        if (unchanged) {
            updateStyle(false)
            if (withoutTadAndComment) return
            updateComment(transaction)
            return
        }

        this.transaction = transaction
        this.accountId = accountId
        lastNetwork = ApiBridge.activeNetwork
        lastPrice = AssetLookup.currentPrice()
        // Both flags are taken before renderState is replaced. For example, a cell that was last
        // and no longer is gets lastUnchanged false, so updateStyle(true) redraws its bottom
        // corners flat.
        val firstUnchanged = previousState != null && previousState.isFirst == isFirst
        val lastUnchanged = previousState != null && previousState.isLast == isLast
        this.renderState = renderState
        // This visibility also drives cellHeight: 100dp with the chip shown, 60dp without it.
        dateView.visibility = if (isFirstInDay) View.VISIBLE else View.GONE
        if (isFirstInDay) {
            val g0_ = transaction.getDate()
            dateView.rounded = isFirst
            dateView.setUserFriendlyDate(g0_)
        }
        detailView.bind(transaction, accountId, isSelected)
        if (!withoutTadAndComment) {
            val apiTransaction = transaction as? MApiTransaction.Transaction
            val nftFound = apiTransaction?.nft
            // The preview is shown only for an NFT transaction that actually carries an nft value.
            if (apiTransaction != null && apiTransaction.isNft() && nftFound != null) {
                var nftMenuView = nftMenuView
                if (nftMenuView == null) {
                    nftMenuView = NftItemView(context)
                    addView(nftMenuView, ConstraintLayout.LayoutParams(-2, -2))
                    val params2 = nftMenuView.layoutParams as ConstraintLayout.LayoutParams
                    // The max width is the recycler width minus 96dp minus the configured
                    // horizontal padding. It is fixed when the view is created.
                    params2.matchConstraintMaxWidth = recyclerWidth - Dimens.dp(96) - Dimens.dp(
                        ActionConfig.horizontalPadding
                    )
                    nftMenuView.layoutParams = params2
                    setConstraints(ConnectLambda(26, nftMenuView, this))
                    this.nftMenuView = nftMenuView
                }
                nftMenuView.visibility = View.VISIBLE
                nftMenuView.bind(nftFound)
                nftMenuView.invalidateView()

                if (allowNftMenu) {
                    setOnLongClickListener(LongClickDispatcher(this, nftFound, 7))
                } else {
                    setOnLongClickListener(null)
                    this.isLongClickable = false
                }
            } else {
                // Without an NFT, both the preview and the long-press menu are removed.
                nftMenuView?.visibility = View.GONE
                setOnLongClickListener(null)
                this.isLongClickable = false
            }

            // Comment layout
            updateComment(transaction)
        }

        // Restyle when the top or bottom rounding changed
        updateStyle(!firstUnchanged || !lastUnchanged)

        // "Add" animation
        if (renderState.isAdded) {
            // The cell starts at 40dp when it opens a day but the day header was not newly added.
            // Otherwise it starts at the rounded corner radius. startExpandAnimation uses the same
            // start value.
            layoutParams = layoutParams.apply {
                height = if (isFirstInDay && !dateInserted) Dimens.dp(40) else MathUtils.roundToInt(
                    bigRadius
                )
            }
            // The date chip is hidden only when its day header was newly added. An existing chip
            // stays visible while the cell grows.
            detailView.alpha = 0f
            if (dateInserted) {
                dateView.alpha = 0f
            }
            // Waiting for pre-draw lets the measurement use the laid-out parent width. The return
            // skips the cancel path below.
            doOnPreDraw {
                startExpandAnimation(this)
            }
            return
        }

        // A running expand animation is stopped and the cell settles on its final height
        val animator = heightAnimator
        // The height becomes cellHeight, or WRAP_CONTENT when cellHeight is 0.
        if (animator != null && animator.isRunning) {
            animator.cancel()
            layoutParams = layoutParams.apply { height = if (cellHeight > 0) cellHeight else -2 }
            return
        }
    }

    override fun refresh() {
        // Uses the cache, so it redraws only after a theme or corner radius change.
        updateStyle(false)
    }

    /**
     * dateView is rethemed on every call, before the cache check. The background rounds its top
     * corners only for the first cell and its bottom corners only for the last. The ripple rounds
     * only its bottom corners.
     */
    fun updateStyle(withoutCache: Boolean) {
        dateView.applyTheme()

        if (withoutCache.not() && ColorResolver.isDark() == lastDarkMode && lastRadius == ActionConfig.cornerRadius) return
        lastDarkMode = ColorResolver.isDark()
        lastRadius = ActionConfig.cornerRadius
        setRoundedBackground(
            ColorResolver.color(ColorRole.Background),
            if (renderState?.isFirst == true) bigRadius else 0f,
            if (renderState?.isLast == true) bigRadius else 0f,
        )

        // Ripple background
        setRippleBackground(
            ColorResolver.color(ColorRole.SecondaryBackground),
            0f,
            if (renderState?.isLast == true) bigRadius else 0f
        )

        // Restyle the detail view and the NFT preview
        detailView.invalidateView()
        if (withoutTagAndComment.not()) {
            nftMenuView?.invalidateView()
        }
    }

    /**
     * A value of 0 means no fixed height, and every caller turns it into WRAP_CONTENT.
     */
    private val cellHeight: Int
        get() = if (withoutTagAndComment) {
            // Dynamic height calculation: Exactly 60dp when only detail is shown, 100dp when date is also included
            if (dateView.visibility == View.VISIBLE) Dimens.dp(100) else Dimens.dp(60)
        } else 0

    /**
     * Tries the parent's width, then each ancestor's, then the display width, so that it still
     * returns a value before layout has run.
     */
    private val recyclerWidth: Int
        get() {
            val width = parentView.width
            if (width > 0) return width

            // Walk up the hierarchy until a view with a width is found
            var view: View? = parentView
            while (view != null) {
                if (view.width > 0) return view.width
                view = view.parent as? View
            }

            // Fall back to the screen width
            return parentView.resources.displayMetrics.widthPixels
        }

    companion object {
        /**
         * Starts the expansion animation for a cell.
         */
        fun startExpandAnimation(cell: TransactionCell) {
            val dateView = cell.dateView
            val detailView = cell.detailView
            val renderState = cell.renderState ?: return
            // This is isFirstInDay, not isAddedAsNewDay, so the chip's height is counted whenever
            // it is visible.
            val dateInserted = renderState.isFirstInDay

            val widthSpec = View.MeasureSpec.makeMeasureSpec(cell.parentView.width, View.MeasureSpec.EXACTLY)
            val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            detailView.measure(widthSpec, heightSpec)
            val heightHolder = Ref.IntRef()
            heightHolder.element = detailView.measuredHeight

            if (dateInserted) {
                dateView.measure(widthSpec, heightSpec)
                heightHolder.element += dateView.measuredHeight
            }
            // Height of date and detail rows, where the NFT preview starts fading in
            val startHeight = heightHolder.element

            // Measure Comment/NFT if present to get final target height
            val endHeightHolder = Ref.IntRef()
            // In the withoutTagAndComment mode, endHeightHolder stays 0 and the target is only the
            // detail row plus the chip.
            if (cell.withoutTagAndComment.not()) {
                if (cell.nftMenuView?.visibility == View.VISIBLE) {
                    cell.nftMenuView?.measure(widthSpec, heightSpec)
                    heightHolder.element += cell.nftMenuView?.measuredHeight ?: 0
                }
                // Height where the comment starts fading in
                endHeightHolder.element = heightHolder.element

                if (cell.nftMenuView?.visibility == View.VISIBLE && cell.commentContainer?.visibility == View.VISIBLE) {
                    // Gap between NFT preview and comment
                    heightHolder.element += Dimens.dp(8)
                }
                if (cell.commentContainer?.visibility == View.VISIBLE) {
                    cell.commentContainer?.measure(widthSpec, heightSpec)
                    heightHolder.element += cell.commentContainer?.measuredHeight ?: 0
                }

                // A 12dp bottom margin is added once when either the NFT preview or the comment is
                // visible.
                if (cell.nftMenuView?.visibility == View.VISIBLE) {
                    heightHolder.element += Dimens.dp(12)
                } else if (cell.commentContainer?.visibility == View.VISIBLE) {
                    heightHolder.element += Dimens.dp(12)
                }
            }
            // Start from the date row height or from the corner radius
            val tmp = if (dateInserted && !renderState.isAddedAsNewDay) Dimens.dp(40) else MathUtils.roundToInt(
                cell.bigRadius
            )
            val animator = SpringAnimator(FloatHolder()).apply {
                setStartValue(tmp.toFloat())
                val spring = SpringSpec(heightHolder.element.toFloat())
                spring.setStiffness(500f)
                spring.setDampingRatio(1f)
                this.spring = spring
                addUpdateListener(TransactionCellAnimator(cell, startHeight, heightHolder, renderState, endHeightHolder))
                addEndListener(ExpandEndListener(cell, 4))
            }
            // Stored so that a bind arriving mid-animation can cancel it.
            cell.heightAnimator = animator
            animator.start()
        }

        /**
         * Resets all views to their final state and updates cell height.
         */
        fun resetLayout(cell: TransactionCell, dateInserted: Boolean) {
            // 1. Restore scale and alpha of all children
            if (dateInserted) {
                for (i in 0 until cell.childCount) {
                    cell.getChildAt(i).apply {
                        scaleX = 1f
                        scaleY = 1f
                        alpha = 1f
                    }
                }
            }

            // 2. Fixed cell height when it has one, wrap content otherwise
            val finalHeight = if (cell.cellHeight > 0) cell.cellHeight else -2
            if (cell.layoutParams.height != finalHeight) {
                cell.layoutParams = cell.layoutParams.apply {
                    height = finalHeight
                }
            }
        }

        /**
         * Shows the NFT context menu, its shape clipped to the visible content area.
         */
        fun showNftMenu(cell: TransactionCell, nft: ApiNft) {
            val menuItems = listOfItems(
                PopupItem(
                    R.drawable.ic_header_eye_hidden,
                    Strings.localized("Hide NFT"),
                    false,
                    NftHideAction(nft, 3),
                ),
            )

            val yOffset = Dimens.dp(-20)

            val corner = cell.bigRadius

            val bounds = ViewUtils.locationOnScreen(cell)
            val detailLocation = ViewUtils.locationOnScreen(cell.detailView)
            val left = bounds[0].toFloat()
            val right = (cell.width + bounds[0]).toFloat()
            val bottom = (cell.height + bounds[1]).toFloat()

            // The shape must not reach above the detail card, the popup content area or the top view of the screen
            val topSafeArea = detailLocation[1].toFloat()
            val popup = SheetHostFragment.currentPopup()
            val safeRect = popup?.getContentAreaBounds()

            // With a tab bar on top, the last controller of its current navigation stack is used
            // instead, so its top bar is taken into account.
            var currentViewController: BaseScreenController? = (cell.context as? NavigationActivity)?.topViewController
            val tabBarController = currentViewController as? TabBarController
            if (tabBarController != null) {
                val viewControllers = tabBarController.getCurrentNavigation()?.viewControllers
                if (viewControllers != null) {
                    val lastController = ListUtils2.lastOrNull(viewControllers)
                    if (lastController != null) {
                        currentViewController = lastController
                    }
                }
            }
            val topView = currentViewController?.topBarView
            val anotherTopSafeArea = if (topView != null) {
                val cornerRadius = (topView as? BlurOverlayView)?.cornerRadius ?: 0f
                // This is the bottom edge of the top bar, raised by its corner radius when the bar
                // is a BlurOverlayView.
                ViewUtils.locationOnScreen(topView)[1] + topView.height - cornerRadius
            } else 0f

            // Example: detail top 300, top-bar edge 250 and popup top 320 give a contentTop of
            // 320.
            val contentTop = maxOf(topSafeArea, anotherTopSafeArea, safeRect?.top?.toFloat() ?: 0f)
            val contentBottom = if (safeRect != null) minOf(bottom, safeRect.bottom.toFloat()) else bottom

            val pathFinal = Path().apply {
                // When the cell is entirely covered, the path stays empty.
                if (contentBottom > contentTop) {
                    addRoundRect(
                        RectF(
                            left,
                            contentTop,
                            right,
                            contentBottom
                        ),
                        corner, corner,
                        Path.Direction.CW
                    )
                }
            }
            BottomSheetHelper.showPopup(
                anchorView = cell,
                items = menuItems,
                width = -2,
                yOffset = yOffset,
                anchorAlignment = AnchorAlignment.BELOW,
                animated = true,
                customShape = PathShape(pathFinal),
                defaults = PopupDefaults.INSTANCE,
            )
        }
    }
}
