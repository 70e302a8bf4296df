package dialogs

import android.animation.ValueAnimator
import dialog.Dialog2

/**
 * Grows a dialog's card open: each frame sets the card's height to the animated value, from 0 up
 * to the dialog's targetHeight. kind tells which dialog animation registered it; all kinds grow
 * the card the same way.
 */
class ExpandUpdateListener(
    @JvmField val dialog: Dialog2,
    @JvmField val animator: ValueAnimator,
    @JvmField val kind: Int,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val card = dialog.contentView ?: return
        val params = card.layoutParams ?: return
        params.height = animation.animatedValue as Int
        card.layoutParams = params
    }
}
