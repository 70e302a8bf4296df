/*
 * Update listener for NftDetailView animations. Kind 0 passes the animated float to
 * updateSectionBackgrounds. Any other kind uses the animated int as the attributes view height and
 * padding, and rotates the arrow.
 */
package app.nft.detail

import android.animation.ValueAnimator

class ViewAnimatorListener(private val owner: NftDetailView, private val kind: Int) :
    ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(animation: ValueAnimator) {
            when (kind) {
                0 -> owner.updateSectionBackgrounds(animation.animatedValue as Float)

                else -> {
                    (animation.animatedValue as Int).toFloat()
                        .let {
                            owner.attributesView.layoutParams!!.apply {
                                height = it.toInt()
                            }.also { l -> owner.attributesView.layoutParams = l }
                            owner.updatePadding(it.toInt())
                            owner.arrowDrawable?.apply {
                                // When expanded, the arrow rotates from 0 to 180 degrees; when
                                // collapsed, from 180 to 360. At fraction 0.5 that gives 90 or
                                // 270.
                                rotation = 180 * (if (owner.expanded) animation.animatedFraction else (animation.animatedFraction + 1))
                                invalidateSelf()
                            }
                            owner.showAllText.value.invalidate()
                        }
                }
            }
    }
}
