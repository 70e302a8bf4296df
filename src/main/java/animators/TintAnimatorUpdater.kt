/*
 * Tints a drawable on each frame with a color that ColorBlendUtils blends from the two fixed
 * colors, using the animator's Float value as the ratio.
 */
package animators

import android.animation.ValueAnimator
import android.graphics.drawable.Drawable
import colors.ColorBlendUtils

class TintAnimatorUpdater(val mColor1: Int, val mColor2: Int, val mItem: Drawable) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val color = ColorBlendUtils.blend(animation.animatedValue as Float, mColor1, mColor2)
        mItem.setTint(color)
    }
}
