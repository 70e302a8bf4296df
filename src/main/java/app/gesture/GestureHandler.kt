/*
 * One gesture listener serves several kinds of target, choosing its behaviour from mode and
 * casting target to the type that mode expects. Mode 0 forwards every callback to another
 * SimpleOnGestureListener. Mode 1 snaps an ExpandableView on fling, mode 2 toggles zoom on a
 * ZoomableImageView, mode 3 maps a long press to an address chip, mode 4 handles tab taps, and
 * mode 5 pages a PagerView by tap and fling. Callbacks a mode doesn't handle fall through to the
 * default implementation. A target that doesn't match its mode fails with a ClassCastException
 * only when that callback first fires.
 */
package app.gesture

import android.graphics.PointF
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import account.AccountIds
import app.core.DensityUtils
import app.core.FloatUtils
import app.core2.MathUtils
import app.chain.view.ZoomableImageView
import app.header.ExpandMode
import app.header.ExpandableView
import app.pager.PagerView
import app.ui.animation.ArrowView
import app.ui.animation.PagerController
import app.ui3.AccountAddressView

class GestureHandler(
    private val mode: Int = 0,
    private var target: Any? = null
) : GestureDetector.SimpleOnGestureListener() {
    override fun onLongPress(event: MotionEvent) {
        when (mode) {
            0 -> (target as GestureDetector.SimpleOnGestureListener).onLongPress(event)
            3 -> {
                val view = target as AccountAddressView
                // The long press is ignored unless the view has a callback set.
                view.onLongPressChain?.let { onLongPressChain ->
                    val layout = view.layout
                    val displayData = layout?.let { layout ->
                        val x = event.x - view.paddingLeft
                        val y = event.y - view.paddingTop
                        val line = layout.getLineForVertical(y.toInt())
                        val targetOffset = layout.getOffsetForHorizontal(line, x)
                        // segmentRanges and chips are matched by index, and each range is
                        // inclusive at both ends.
                        view.segmentRanges.forEachIndexed { index, segment ->
                            val segmentRange = segment.second
                            if (targetOffset >= segmentRange.first && targetOffset <= segmentRange.last) {
                                return@let view.chips.getOrNull(index)
                            }
                        }
                        // An offset outside every range, such as a press after the end of the
                        // text, picks the last chip; with no chips, nothing happens.
                        view.chips.lastOrNull()
                    }
                    displayData?.let {
                        // Marks the view's press as consumed before the callback runs.
                        view.pressHandled = true
                        onLongPressChain(it.chainName, it.original, it.isDomain)
                    }
                }
            }
            else -> super.onLongPress(event)
        }
    }

    override fun onDoubleTap(event: MotionEvent): Boolean {
        return when (mode) {
            0 -> (target as GestureDetector.SimpleOnGestureListener).onDoubleTap(event)
            6 -> {
                val x = event.x
                val y = event.y
                true
            }
            2 -> {
                // A double tap toggles between minimum and maximum zoom around the tapped point,
                // which is mapped into content coordinates for the animation.
                val controller = (target as ZoomableImageView).zoomableController as AbstractAnimatedZoomableController
                val point = PointF(event.x, event.y)
                val contentPoint = controller.toContent(point)
                val minScale = controller.minScale
                val maxScale = controller.maxScale
                // With minScale 1 and maxScale 3 the midpoint is 2: a current scale of 1.5 zooms
                // to 3, and 2.5 zooms back to 1.
                if (controller.currentScale(controller.scale) < (minScale + maxScale) / 2) {
                    controller.animateTo(maxScale, contentPoint, point)
                } else {
                    controller.animateTo(minScale, contentPoint, point)
                }
                true
            }
            else -> super.onDoubleTap(event)
        }
    }

    override fun onDoubleTapEvent(event: MotionEvent): Boolean {
        return when (mode) {
            0 -> (target as GestureDetector.SimpleOnGestureListener).onDoubleTapEvent(event)
            else -> super.onDoubleTapEvent(event)
        }
    }

    override fun onDown(event: MotionEvent): Boolean {
        return when (mode) {
            0 -> (target as GestureDetector.SimpleOnGestureListener).onDown(event)
            else -> super.onDown(event)
        }
    }

    override fun onShowPress(event: MotionEvent) {
        when (mode) {
            0 -> (target as GestureDetector.SimpleOnGestureListener).onShowPress(event)
            else -> super.onShowPress(event)
        }
    }

    override fun onSingleTapUp(event: MotionEvent): Boolean {
        return when (mode) {
            0 -> (target as GestureDetector.SimpleOnGestureListener).onSingleTapUp(event)
            5 -> {
                (target as PagerView).let { pagerView ->
                    val side = pagerView.width / 2f
                    when {
                        // With width 1000 and pageGap 40, x below 480 goes back and x above 520
                        // goes forward; taps between them are still consumed.
                        event.x < side - (pagerView.pageGap / 2) -> {
                            val currentIndex = pagerView.currentIndex
                            if (currentIndex > 0) {
                                pagerView.setCurrentItem(currentIndex - 1, true)
                            }
                        }
                        event.x > side + (pagerView.pageGap / 2) -> {
                            val currentIndex = pagerView.currentIndex
                            if (currentIndex < pagerView.items.size - 1) {
                                pagerView.setCurrentItem(currentIndex + 1, true)
                            }
                        }
                    }
                }
                true
            }
            4 -> {
                val controller = target as PagerController
                // Maps the tap to the tab under it; a tap outside any child returns false.
                controller.recyclerOf().findChildViewUnder(event.x, event.y)?.let { view ->
                    val adapterPosition = controller.recyclerOf().getChildAdapterPosition(view).takeIf { it != RecyclerView.NO_POSITION }
                        ?: return@let false
                    val arrowView = view as ArrowView
                    // A locked or disabled controller still consumes the tap, but nothing happens.
                    if (controller.isLocked || !controller.isEnabled) return@let true
                    if (controller.selectedIndex == adapterPosition) {
                        controller.items[adapterPosition].onReselect?.invoke(arrowView)
                        return@let true
                    }
                    // A new tab is only reported to the listener; selectedIndex is not changed
                    // here.
                    controller.listener?.onPageSelected(adapterPosition)
                    true
                } ?: false
            }
            else -> super.onSingleTapUp(event)
        }
    }

    override fun onSingleTapConfirmed(event: MotionEvent): Boolean {
        return when (mode) {
            0 -> (target as GestureDetector.SimpleOnGestureListener).onSingleTapConfirmed(event)
            // Consumed so a confirmed single tap has no further effect on the zoomable image.
            2 -> true
            else -> super.onSingleTapConfirmed(event)
        }
    }

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        return when (mode) {
            0 -> (target as GestureDetector.SimpleOnGestureListener).onScroll(e1, e2, distanceX, distanceY)
            else -> super.onScroll(e1, e2, distanceX, distanceY)
        }
    }

    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        return when (mode) {
            0 -> (target as GestureDetector.SimpleOnGestureListener).onFling(e1, e2, velocityX, velocityY)
            5 -> (target as PagerView).let { view ->
                val scroller = view.scroller
                val items = view.items
                if (items.isNotEmpty()) {
                    // The velocity is negated and damped, so a finger moving left scrolls forward
                    // at 30% speed.
                    val velocityF = -velocityX * 0.3f
                    // The fling runs only to find where free scrolling would stop, between the
                    // first and last page positions.
                    scroller.fling(
                        view.scrollOrigin.toInt(), 0,
                        velocityF.toInt(), 0,
                        0, view.positionOf(items.size - 1).toInt(),
                        0, 0
                    )
                    view.scrollTarget = run {
                        // The fling's end point is snapped to the nearest page, and that page is
                        // clamped to the valid index range.
                        val position = MathUtils.round(view.indexAt(scroller.finalX))
                        view.positionOf(FloatUtils.clamp(position, 0, items.size - 1))
                    }
                    val distance = (view.scrollTarget - view.scrollOrigin).toInt()
                    // Floored at 1 so the duration division never divides by zero.
                    val absVelocity = Math.abs(velocityF.toInt()).takeIf { it >= 1 } ?: 1
                    // Distance 600 at damped velocity 900 gives 3333 ms, clamped to 2000; distance
                    // 100 gives 555 ms, and the floor is 150 ms.
                    val duration = FloatUtils.clampFloat(Math.abs(distance) * 5000f / absVelocity, 150f, 2000f).toInt()
                    // Restarts the scroller with an exact move to the snapped page, so the page
                    // lands precisely on its position.
                    scroller.startScroll(view.scrollOrigin.toInt(), 0, distance, 0, duration)
                    view.updateItems()
                    view.postInvalidateOnAnimation()
                    true
                } else false
            }
            1 -> (target as ExpandableView).takeIf {
                // Applies only when the view is expanded and more than one account id exists,
                // taken from the override list when present and otherwise from
                // AccountIds.of(null).
                it.mode == ExpandMode.Expanded && it.overrideAccountIds.let { ids ->
                    ids?.size ?: AccountIds.of(null).size
                } > 1
            }?.run {
                val scaledWidth = contentView.width + DensityUtils.toPx(8)
                val calculatedTarget = -velocityX * 0.5f
                // A velocityX of -800 gives 400, which passes the 300 threshold. When the drag is
                // already on the same side, the offset snaps to plus or minus contentView.width,
                // since 8dp is added and then removed again.
                val targetOffset = if (calculatedTarget > 300 && dragOffset > 0f) {
                    scaledWidth - DensityUtils.toPx(8).toFloat()
                } else if (calculatedTarget < -300 && dragOffset < 0f) {
                    -scaledWidth + DensityUtils.toPx(8).toFloat()
                } else 0f
                // A fling that doesn't commit to a side snaps back to 0 and clears lastOffset.
                if (targetOffset == 0f) {
                    lastOffset = 0f
                }
                animateOffset(targetOffset, velocityX)
                true
            } ?: false
            else -> super.onFling(e1, e2, velocityX, velocityY)
        }

    }

}
