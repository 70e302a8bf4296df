/*
 * Per-frame listener that drives a popup menu's open animation from the stored animator's
 * fraction. Each frame it writes two eased progress values into the PopupMenuView's startIndex and
 * cachedHeight. It then uses them to reveal children with a fade and a 10 dp slide, and finally
 * resizes and may shift the parent view. When heightFixed is set, childOffsets, and with
 * animateEnabled off also childHeights, need an entry for every child index.
 */
package app.popup.menu

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import app.core.DensityUtils
import app.core.FloatUtils
import app.core2.MathUtils
import interpolation.Interpolators

class PopupAnimatorUpdater(
    val progressCallback: ((Float) -> Unit)?,
    val animator: ValueAnimator,
    val container: PopupMenuView,
    val fadeParent: Boolean,
    val minOffset: Int
) : ValueAnimator.AnimatorUpdateListener {
   
   override fun onAnimationUpdate(animator: ValueAnimator) {
      val targetHeight = container.finalHeight
      // Progress is always read from the animator given to the constructor, not from the parameter
      // passed to this method.
      progressCallback?.invoke(this.animator.animatedFraction)
      // ease-out cubic: 1 - (1 - t)^3
      val progressF2 =
         1f - Math.pow((1f - this.animator.animatedFraction).toDouble(), 3.0).toFloat()
      // At fraction 0.5 the cubic gives 0.875, so with fadeParent and finalHeight 400, startIndex
      // becomes 350; without fadeParent it jumps straight to the full height.
      if (fadeParent) {
         container.startIndex =
            MathUtils.roundToInt(progressF2 * targetHeight)
      } else {
         container.startIndex = targetHeight
      }
      val progressF3 = Interpolators.emphasized.getInterpolation(this.animator.animatedFraction)
      // cachedHeight grows from minOffset to finalHeight; with minOffset 100, finalHeight 400 and
      // eased progress 0.5 it is 250.
      container.cachedHeight =
         MathUtils.roundToInt(progressF3 * (targetHeight - minOffset) + minOffset)
      if (fadeParent) {
         (container.parent as? ViewGroup)?.let {
            it.alpha = progressF2
         }
      }
      val items = container.items
      val children = container.children
      // With animateEnabled off, alphaOffset is the height not yet revealed (400 - 250 = 150
      // above); it shifts children up and the parent down by that amount.
      val alphaOffset = if (container.animateEnabled) {
         0
      } else {
         targetHeight - container.cachedHeight
      }
      if (container.heightFixed) {
         var i = 0
         val size = children.size
         while (i < size) {
            val child = children[i]
            val itemOffset = container.childOffsets[i]
            var clippedTop = container.startIndex
            // Container alpha reaches 1 once startIndex covers a quarter of finalHeight, e.g. 100
            // of 400.
            container.alpha = FloatUtils.clamp(
               4f * clippedTop / targetHeight.toFloat(),
               0.0f,
               1.0f
            )
            var itemHeight: Float
            if (container.animateEnabled) {
               // A child appears once startIndex passes its offset; its alpha is the revealed
               // share of the height below that offset, e.g. offset 100, startIndex 250,
               // finalHeight 400 gives 150 / 300 = 0.5.
               if (itemOffset < clippedTop) {
                  if (child.visibility != 0) child.visibility = 0
                  clippedTop -= itemOffset
                  val itemHeight2 = targetHeight - itemOffset
                  itemHeight = clippedTop.toFloat() / itemHeight2.toFloat()
                  child.alpha = itemHeight
                  // The first child skips the slide unless there are fewer than three items; other
                  // children start 10 dp higher and settle as alpha reaches 1.
                  if (i > 0 || items.size < 3) {
                     child.translationY =
                        (-alphaOffset.toFloat()) -
                                DensityUtils.dp(10) * (1.0f - itemHeight)
                  }
               }
            } else {

               // Here children are revealed from the bottom: the threshold is finalHeight minus
               // the child's bottom edge (offset plus height). Alpha ramps as startIndex exceeds
               // it, e.g. offset 0, height 100, finalHeight 400 appears after 300.
               clippedTop = container.childHeights[i] + itemOffset
               val itemHeight4 = targetHeight - clippedTop

               if (container.startIndex > itemHeight4) {

                  if (child.visibility != 0) child.visibility = 0

                  itemHeight = FloatUtils.clamp(
                     (container.startIndex - itemHeight4).toFloat() / clippedTop,
                     0.0f,
                     1.0f
                  )
                  child.alpha = itemHeight

                  // With three or more items the last child follows only the alphaOffset shift;
                  // other children start 10 dp lower and rise as they fade in.
                  if (i >= items.size - 1 && items.size >= 3) {
                     child.translationY =
                        (-alphaOffset).toFloat()
                  } else {
                     child.translationY =
                        (1.0f - itemHeight) * DensityUtils.dp(10) + (-alphaOffset).toFloat()
                  }
               }

            }
            i++
         }
      } else {
         // Without heightFixed every child is shown at once with full alpha and no translation;
         // visibility 0 is View.VISIBLE.
         val it2 = children.iterator()
         while (it2.hasNext()) {
            val next = it2.next()
            (next as View).apply { this.visibility = 0 }
            (next as View).apply { this.alpha = 1f }
            (next as View).apply { this.translationY = 0f }
         }
      }
      val parent = container.parent as? ViewGroup
      if (parent != null) {
         // The parent moves down from translationYBase by alphaOffset; when alphaOffset is 0 its
         // translation is left untouched.
         if (alphaOffset != 0) {
            val flow2 = container.translationYBase + alphaOffset
            parent.translationY = flow2.toFloat()
         }
         val layoutParams = parent.layoutParams
         layoutParams.height = container.cachedHeight
         // Reassigning layoutParams makes the parent pick up the new height.
         parent.layoutParams = layoutParams
         return
      }
   }
}
