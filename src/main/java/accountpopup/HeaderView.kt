package accountpopup

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import app.assets.list.AssetRowView
import app.core.dp
import app.torrerel.air.walletcore.models.MAccount
import app.nav.NavigationController
import header.SheetMode
import labels.AccountLabelState

/**
 * Header of the accounts sheet. Expanded, it takes [expandedContentHeight] px (its bar plus room for
 * [accessoryView], which the sheet places); scrolling the list moves its content up by at most
 * [collapseRange] px and fades it out (collapsed). [setAvailableHeight] tells it how tall the sheet is, which decides
 * whether it can expand and whether it fills the sheet (fully expanded).
 */
class HeaderView(
    @JvmField val window: NavigationController,
    @JvmField val account: Any?,
    @JvmField val accessoryView: View,
    private val onModeChanged: () -> Unit,
    private val onExpandRequested: () -> Unit,
    private val onScrolled: () -> Unit,
    private val onSettle: () -> Unit,
    expandAllowed: Boolean,
    @JvmField val bottomOffset: Int,
) : FrameLayout(window.context) {

    companion object {
        @JvmField
        val defaultMode: SheetMode = SheetMode.Expanded
    }

    var mode: SheetMode = defaultMode
        private set

    private var expandAllowed = expandAllowed
    private var locked = false
    private var availableHeight = 0
    private var onLayoutRecalculated: (() -> Unit)? = null

    /** Height of the bar that stays when collapsed, without the part that scrolls away. */
    val collapsedMinHeight: Int = 56.dp
    /** Height of the collapsed header. */
    val collapsedHeight: Int = 92.dp
    /** Height of the expanded header: the collapsed header plus the accessory. */
    val expandedContentHeight: Float
        get() = (collapsedHeight + accessoryView.measuredHeight + bottomOffset).toFloat()
    /** How much taller the expanded header is than the collapsed one. */
    val diffPx: Float
        get() = expandedContentHeight - collapsedHeight
    /** How far the header moves up while collapsing. */
    val collapseRange: Float
        get() = (collapsedHeight - collapsedMinHeight).toFloat()
    /** Extra list scroll needed in collapsed mode so the header can scroll fully away. */
    val collapseExtraScrollPx: Int
        get() = collapseRange.toInt()
    val canExpandForHeight: Boolean
        get() = expandAllowed && availableHeight >= collapsedMinHeight + expandedContentHeight

    @JvmField var currentOffset = 0
    @JvmField var collapseProgress = 0f
    @JvmField var fadeProgress = 0f
    @JvmField var pullOffset = 0f

    /** The row with the account label state (locked, loading, or a custom text): see [applyState]. */
    @JvmField val statusView = AssetRowView(context).also {
        addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL))
    }

    init {
        setOnClickListener {
            if (mode == SheetMode.Collapsed && canExpandForHeight) onExpandRequested()
        }
    }

    /** True when expanded and the sheet is no taller than the expanded header, so nothing scrolls. */
    fun isFullyExpanded(): Boolean =
        mode == SheetMode.Expanded && availableHeight > 0 && availableHeight <= collapsedMinHeight + expandedContentHeight

    fun isLocked(): Boolean = locked

    /** The account the header is centred on; null when it shows none. */
    fun getCenterAccount(): MAccount? = account as? MAccount

    fun setExpandAllowed(allowed: Boolean) {
        expandAllowed = allowed
        locked = !allowed
    }

    fun setOnLayoutRecalculated(listener: () -> Unit) {
        onLayoutRecalculated = listener
    }

    fun setAvailableHeight(height: Int) {
        if (availableHeight == height) return
        availableHeight = height
        if (mode == SheetMode.Expanded && !canExpandForHeight) {
            collapse(null, false, true)
        }
        onLayoutRecalculated?.invoke()
        onScrolled()
    }

    /** Moves the header for a list scrolled by [dy] px; a negative dy pulls it down. */
    fun updateScrollOffset(dy: Int, velocity: Float?, isCurrentVelocity: Boolean) {
        pullOffset = if (dy < 0) -dy.toFloat() else 0f
        currentOffset = -dy.coerceIn(0, collapseRange.toInt())
        collapseProgress = if (collapseRange > 0f) -currentOffset / collapseRange else 0f
        fadeProgress = collapseProgress
        applyOffset()
        if (velocity != null && !isCurrentVelocity) onSettle()
    }

    /** Shows the label state in the status row; [animated], the row fades the new text in. */
    fun applyState(state: AccountLabelState, animated: Boolean) {
        statusView.setContent(state)
        if (animated) {
            statusView.alpha = 0f
            statusView.animate().alpha(1f - fadeProgress).setDuration(200L).start()
        }
    }

    /** Re-applies the header's offset and tells the sheet that its layout may have changed. */
    fun refresh() {
        onLayoutRecalculated?.invoke()
        applyOffset()
    }

    fun applyOffset() {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            child.translationY = currentOffset + pullOffset
            child.alpha = 1f - fadeProgress
        }
    }

    /** Switches to collapsed mode; [notify] tells the sheet about the new mode. */
    fun collapse(onEnd: Any?, animated: Boolean, notify: Boolean) {
        if (locked && mode == SheetMode.Collapsed) return
        mode = SheetMode.Collapsed
        currentOffset = -collapseRange.toInt()
        collapseProgress = 1f
        fadeProgress = 1f
        if (animated) {
            for (i in 0 until childCount) {
                getChildAt(i).animate().alpha(0f).translationY(currentOffset.toFloat()).start()
            }
        } else {
            applyOffset()
        }
        (onEnd as? Runnable)?.run()
        if (notify) onModeChanged()
    }
}
