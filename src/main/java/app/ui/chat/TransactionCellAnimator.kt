package app.ui.chat

import app.core.ClampUtils
import kotlin.jvm.internal.Ref
import androidx.dynamicanimation.animation.DynamicAnimation

/**
 * Updates view properties as the animation progresses.
 * Follows the spring with the cell height and fades and scales in the detail view, the date header,
 * the NFT preview and the comment bubble.
 */
class TransactionCellAnimator(
    val cell: TransactionCell,
    val startHeight: Int,
    val heightHolder: Ref.IntRef,
    val state: Positioning,
    val endHeightHolder: Ref.IntRef,
) : DynamicAnimation.OnAnimationUpdateListener {
    override fun onAnimationUpdate(animation: DynamicAnimation<*>, value: Float, velocity: Float) {
        // The spring value is the current cell height
        cell.layoutParams = cell.layoutParams.apply { this.height = value.toInt() }

        // Detail view fades in from 70% of the start height up to the target height
        val fadeStart = startHeight * 0.7f
        // Progress runs from 0 at 70% of startHeight to 1 at the target height. With startHeight
        // 100 and target 200, the fade starts at 70, and a value of 135 gives 65 / 130 = 0.5.
        // Values below the start clamp to 0.
        val mainProgress = ClampUtils.clamp((value - fadeStart) / (heightHolder.element - fadeStart), 0f, 1f)

        val detailView = cell.detailView
        val dateView = cell.dateView
        detailView.alpha = 0f + (1f - 0f) * mainProgress
        val scale = 0.95f + (1.0f - 0.95f) * detailView.alpha // Scale from 0.95 to 1.0
        detailView.scaleX = scale
        detailView.scaleY = scale

        // Date view follows the detail view when it was added with a new day
        if (state.isAddedAsNewDay) {
            dateView.alpha = detailView.alpha
            dateView.scaleX = detailView.scaleX
            dateView.scaleY = detailView.scaleY
        }

        // Animate NFT preview and comment container if they exist
        if (!cell.withoutTagAndComment) {
            val nftMenu = cell.nftMenuView
            if (nftMenu != null) {
                // Clamping to 0.7..1 and mapping with (p − 0.7) × 10/3 keeps the preview invisible
                // for the first 70% of the growth past startHeight. With start 100 and target 200,
                // a value of 185 gives p = 0.85 and alpha 0.5.
                val progress = ClampUtils.clamp((value - startHeight) / (heightHolder.element - startHeight), 0.7f, 1f)
                val fadeProgress = (progress - 0.7f) * 10 / 3
                val alpha = 0f + (1f - 0f) * fadeProgress
                nftMenu.alpha = alpha
                val scale = 0.95f + (1.0f - 0.95f) * alpha
                nftMenu.scaleX = scale
                nftMenu.scaleY = scale
            }

            val commentContainer = cell.commentContainer
            if (commentContainer != null) {
                // Same 70% delay as the NFT preview, but measured from endHeight, the height where
                // the comment begins. So the comment fades in only after the preview has room.
                val progress = ClampUtils.clamp(
                    (value - endHeightHolder.element) / (heightHolder.element - endHeightHolder.element), 0.7f, 1f
                )
                val fadeProgress = (progress - 0.7f) * 10 / 3
                val alpha = 0f + (1f - 0f) * fadeProgress
                commentContainer.alpha = alpha
                val scale = 0.95f + (1.0f - 0.95f) * alpha
                commentContainer.scaleX = scale
                commentContainer.scaleY = scale
            }
        }
    }
}
