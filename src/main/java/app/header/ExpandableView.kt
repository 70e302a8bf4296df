package app.header

import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.widget.FrameLayout

/**
 * Expandable header holding the account card [contentView]; while [mode] is Expanded the card can
 * be dragged sideways ([dragOffset]) and a fling settles it with [animateOffset].
 */
class ExpandableView(context: Context) : FrameLayout(context) {
    var mode: ExpandMode? = null

    /** Account ids shown instead of the stored ones; null uses the stored list. */
    var overrideAccountIds: Array<String>? = null

    val contentView: View = FrameLayout(context).also { addView(it) }

    /** Current sideways drag of [contentView]. */
    var dragOffset: Float = 0f
        set(value) {
            field = value
            contentView.translationX = value
        }

    /** The offset the last settle ended on. */
    var lastOffset: Float = 0f

    private var animator: ValueAnimator? = null

    /** Settles [contentView] at [target]; a faster fling runs a shorter animation. */
    fun animateOffset(target: Float, velocityX: Float) {
        animator?.cancel()
        val distance = Math.abs(target - dragOffset)
        val speed = Math.max(Math.abs(velocityX), 1000f)
        animator = ValueAnimator.ofFloat(dragOffset, target).apply {
            duration = Math.min(400L, (distance * 1000f / speed).toLong())
            addUpdateListener { dragOffset = it.animatedValue as Float }
            start()
        }
        lastOffset = target
    }
}
