package anim

import android.view.View
import androidx.dynamicanimation.animation.DynamicAnimation

/**
 * Ends a cell's expand animation: once the spring has settled the cell wraps its content again.
 * A cancelled animation leaves the height to whoever cancelled it.
 */
class ExpandEndListener(val cell: View, val kind: Int) : DynamicAnimation.OnAnimationEndListener {
    override fun onAnimationEnd(animation: DynamicAnimation<*>?, canceled: Boolean, value: Float, velocity: Float) {
        if (canceled) return
        cell.layoutParams = cell.layoutParams.apply { height = -2 }
    }
}
