package app.swap.input

import android.animation.ValueAnimator

/**
 * Animates an on/off state: [apply] gets the state's fraction, 1 for on and 0 for off, on each
 * frame (or once, when not animated).
 */
class StateAnimator(private val apply: (Float) -> Unit) {
    var state = false
        private set
    private var fraction = 0f
    private var animator: ValueAnimator? = null

    fun animateState(on: Boolean, animated: Boolean) {
        if (state == on) return
        state = on
        animator?.cancel()
        val target = if (on) 1f else 0f
        if (!animated) {
            fraction = target
            apply(target)
            return
        }
        animator = ValueAnimator.ofFloat(fraction, target).apply {
            duration = 200L
            addUpdateListener {
                fraction = it.animatedValue as Float
                apply(fraction)
            }
            start()
        }
    }
}
