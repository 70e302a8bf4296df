package pickers

import android.animation.ValueAnimator
import android.content.Context
import android.view.View

/** A wheel of values; [position] is the scroll position in items, fractional between two values. */
open class ValuePicker(context: Context) : View(context) {

    var position = 0f

    var selectedIndex = 0
        private set

    /** Told the new index when a scroll lands on another value. */
    var onValueChanged: ((index: Int, fromUser: Boolean) -> Unit)? = null

    private var scrollAnimator: ValueAnimator? = null

    /** Scrolls to [target] and selects [index], telling [onValueChanged] when [notify] is set. */
    fun scrollTo(target: Float, index: Int, animated: Boolean, notify: Boolean, fromUser: Boolean) {
        scrollAnimator?.cancel()
        scrollAnimator = null
        if (animated) {
            scrollAnimator = ValueAnimator.ofFloat(position, target).apply {
                addUpdateListener {
                    position = it.animatedValue as Float
                    invalidate()
                }
                start()
            }
        } else {
            position = target
            invalidate()
        }
        val changed = index != selectedIndex
        selectedIndex = index
        if (changed && notify) {
            onValueChanged?.invoke(index, fromUser)
        }
    }
}
