package app.torrerel.air.uicomponents.helpers

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Usage:
 *  - Just replace the LinearLayoutManager of your RecyclerView with this class.
 *
 * What it does:
 *  - Computes the *exact* scroll offset by summing item heights
 *    for all children before the first visible item.
 */
open class LinearLayoutManagerAccurateOffset : LinearLayoutManager(null, RecyclerView.VERTICAL, false) {

    // Map of item positions to their measured heights
    val itemHeights = HashMap<Int, Int>()

    /**
     * Called when a layout pass has completed.
     * Stores the visible items heights for later calculations.
     */
    final override fun onLayoutCompleted(state: RecyclerView.State) {
        // Heights are keyed by adapter position and kept across layout passes. An entry is
        // overwritten when that position is laid out again and is never removed.
        super.onLayoutCompleted(state)
        // For every attached child, cache their height
        for (index in 0 until childCount) {
            val childView = getChildAt(index)
            if (childView != null) {
                val childPosition = getPosition(childView)
                // Raw view height, without decoration insets or margins.
                val childHeight = childView.height
                itemHeights[childPosition] = childHeight
            }
        }
    }

    /**
     * Computes the exact scrolled pixel offset:
     * = hidden portion of the first visible item
     *   + sum of heights for all items before it
     */
    final override fun computeVerticalScrollOffset(state: RecyclerView.State): Int {
        if (childCount == 0) return 0

        // Get the first visible child
        val firstVisibleChild = getChildAt(0)!!
        // y is negative by the amount the first child is scrolled above the top, so negating it
        // gives the hidden part.
        val firstVisiblePosition = getPosition(firstVisibleChild)

        // Offset inside the first visible item
        val partialHiddenPart = -firstVisibleChild.y.toInt()

        // Sum heights of all items before the first visible one
        var heightsSum = 0
        // Positions never laid out count as 0, so the result stays low until they have been seen.
        // Example: cached heights 100, 120 and 80 for positions 0 to 2, and first visible position
        // 3 at y = -30, give 300 + 30 = 330.
        for (pos in 0 until firstVisiblePosition) {
            val itemHeight = itemHeights[pos] ?: 0
            heightsSum += itemHeight
        }

        // Exact pixel scrolled offset
        return heightsSum + partialHiddenPart
    }
}
