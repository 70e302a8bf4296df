package app.pager

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.OverScroller

/**
 * A horizontal pager that lays its item views side by side, pageGap apart, and scrolls them by
 * scrollOrigin (the x of the visible page). Item i starts at positionOf(i); flings and taps are
 * handled by GestureHandler kind 5, which snaps the scroller to scrollTarget.
 */
open class PagerView(context: Context) : FrameLayout(context) {
    @JvmField val items: MutableList<View> = ArrayList()
    @JvmField var pageGap = 0
    @JvmField val scroller = OverScroller(context)
    @JvmField var scrollOrigin = 0.0f
    @JvmField var scrollTarget = 0.0f

    /** The page nearest to the current scroll position. */
    val currentIndex: Int
        get() = Math.round(indexAt(scrollOrigin.toInt())).coerceIn(0, maxOf(items.size - 1, 0))

    /** The scroll x at which item index fills the view. */
    fun positionOf(index: Int): Float = index * (width + pageGap).toFloat()

    /** The (fractional) item index shown at scroll x. */
    fun indexAt(x: Int): Float {
        val step = width + pageGap
        return if (step > 0) x / step.toFloat() else 0.0f
    }

    fun setItems(views: List<View>) {
        for (view in items) removeView(view)
        items.clear()
        items.addAll(views)
        for (view in views) addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        updateItems()
    }

    fun setCurrentItem(index: Int, animated: Boolean) {
        scroller.forceFinished(true)
        scrollTarget = positionOf(index)
        if (animated) {
            scroller.startScroll(scrollOrigin.toInt(), 0, (scrollTarget - scrollOrigin).toInt(), 0, 300)
        } else {
            scrollOrigin = scrollTarget
        }
        updateItems()
        postInvalidateOnAnimation()
    }

    /** Moves every item to its place for the current scroll position. */
    fun updateItems() {
        for ((index, view) in items.withIndex()) {
            view.translationX = positionOf(index) - scrollOrigin
        }
    }

    override fun computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollOrigin = scroller.currX.toFloat()
            updateItems()
            postInvalidateOnAnimation()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Keeps the same page in view when the width changes.
        val index = if (oldw + pageGap > 0) Math.round(scrollOrigin / (oldw + pageGap)) else 0
        scrollOrigin = positionOf(index)
        updateItems()
    }
}
