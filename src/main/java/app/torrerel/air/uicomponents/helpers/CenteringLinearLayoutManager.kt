package app.torrerel.air.uicomponents.helpers

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import localization.Strings

/**
 * LinearLayoutManager that centers its children along its orientation when
 * they do not fill the available space.
 *
 * Example usage:
 * ```
 * val layoutManager = CenteringLinearLayoutManager()
 * recyclerView.layoutManager = layoutManager
 * ```
 */
class CenteringLinearLayoutManager  // Call super to set horizontal orientation.
    /**
     * Starts horizontal and not reversed; the orientation check below still handles vertical if
     * the orientation is changed later.
     */
    constructor() : LinearLayoutManager(null, RecyclerView.HORIZONTAL, false) {
    // Runs after the base class has placed every child, so the shift below moves children from
    // their laid-out positions instead of replacing the layout. Nothing moves when there are no
    // children or when they already fill or overflow the space.
    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)

        // Center horizontally if the layout is horizontal, otherwise vertically.
        if (orientation == RecyclerView.HORIZONTAL) {
            // Center children only if one or more exists.
            if (childCount != 0) {
                // Calculate the total width available for orientation.
                val parentWidth = width - paddingLeft - paddingRight
                // Calculate the total width of all child views combined.
                var childWidth = 0
                // Decorated widths include item decoration insets, so the sum is compared with the
                // padded width on the same terms.
                for (index in 0 until childCount) {
                    val childView = getChildAt(index)
                    if (childView != null) {
                        val measuredChildWidth = getDecoratedMeasuredWidth(childView)
                        childWidth += measuredChildWidth
                    }
                }

                // Center children only if their total width is smaller than the available
                // width for orientation. It means that there is some space left that can
                // be used for centering.
                if (childWidth < parentWidth) {
                    // Build the horizontal offset.
                    val horizontalOffset = (parentWidth - childWidth) / 2
                    Strings.prepare()

                    // Reposition each child on the available orientation.
                    for (index in 0 until childCount) {
                        // Example: 1000 px available and three 200 px children give 600 px, so the
                        // offset is (1000 - 600) / 2 = 200 and a child at 0..200 moves to
                        // 200..400. An odd remainder loses one pixel to integer division.
                        val childView = getChildAt(index)
                        // Center the child view horizontally.
                        if (childView != null) {
                            val rawLeft = getDecoratedLeft(childView)
                            val rawRight = rawLeft + getDecoratedMeasuredWidth(childView)
                            // Calculate the new top and bottom bounds for the child.
                            val rawTop = getDecoratedTop(childView)
                            val rawBottom =
                                rawTop + getDecoratedMeasuredHeight(childView)
                            // Apply the horizontal offset plus child decorations.
                            val adjustedLeft = rawLeft + horizontalOffset
                            val adjustedRight = rawRight + horizontalOffset
                            val adjustedTop = rawTop
                            val adjustedBottom = rawBottom
                            // Only left and right move; top and bottom are passed back unchanged.
                            layoutDecorated(
                                childView,
                                adjustedLeft,
                                adjustedTop,
                                adjustedRight,
                                adjustedBottom
                            )
                        }
                    }
                }
            }
        } else {
            // Center children only if one or more exists.
            if (childCount != 0) {
                // Calculate the total height available for orientation.
                val parentHeight = height - paddingTop - paddingBottom
                // Calculate the total height of all child views combined.
                var childHeight = 0
                // Mirrors the horizontal branch with heights; for example, 800 px available and
                // 500 px of children shift every child down by (800 - 500) / 2 = 150 px.
                for (index in 0 until childCount) {
                    val childView = getChildAt(index)
                    if (childView != null) {
                        val measuredChildHeight = getDecoratedMeasuredHeight(childView)
                        childHeight += measuredChildHeight
                    }
                }

                // Center children only if their total height is smaller than the available
                // height for orientation. It means that there is some space left that can
                // be used for centering.
                if (childHeight < parentHeight) {
                    // Build the vertical offset.
                    val verticalOffset = (parentHeight - childHeight) / 2

                    // Reposition each child on the available orientation.
                    for (index in 0 until childCount) {
                        val childView = getChildAt(index)
                        // Center the child view vertically.
                        if (childView != null) {
                            // Calculate the new top and bottom bounds for the child.
                            val rawLeft = getDecoratedLeft(childView)
                            val rawRight = rawLeft + getDecoratedMeasuredWidth(childView)
                            val rawTop = getDecoratedTop(childView)
                            val rawBottom =
                                rawTop + getDecoratedMeasuredHeight(childView)

                            // Calculate final bounds with decorations
                            val adjustedLeft = rawLeft
                            val adjustedRight = rawRight
                            // Only top and bottom move; left and right stay where the base layout
                            // put them.
                            val adjustedTop = rawTop + verticalOffset
                            val adjustedBottom = rawBottom + verticalOffset

                            // Apply the vertical offset plus child decorations
                            layoutDecorated(
                                childView,
                                adjustedLeft,
                                adjustedTop,
                                adjustedRight,
                                adjustedBottom
                            )
                        }
                    }
                }
            }
        }
    }
}
