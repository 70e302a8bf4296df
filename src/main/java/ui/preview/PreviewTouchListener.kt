/*
 * Splits touches on the preview image between the gesture detector, pinch zoom and
 * drag-to-dismiss. State lives in the overlay's fields. ACTION_DOWN records the starting points,
 * ACTION_MOVE either zooms or drags the view while fading the backdrop and mirroring onto the
 * source, and ACTION_UP or ACTION_CANCEL either closes the overlay or springs it back.
 */
package ui.preview

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import app.chain.view.ZoomableImageView
import app.core.RangeUtils
import app.gesture.ZoomableController
import kotlin.math.abs
import kotlin.math.sqrt

/** Drag-to-dismiss and pinch-zoom handling for [PreviewOverlay]'s image view. */
class PreviewTouchListener(
    private val gestureDetector: GestureDetector,
    private val owner: PreviewOverlay,
    private val zoomableView: ZoomableImageView,
    private val context: Context,
) : View.OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        // When the detector consumes an event, none of the state handling below runs for it.
        return if (gestureDetector.onTouchEvent(event)) {
            true
        } else {
            val overlay = owner
            val state = overlay.gestureState
            val backdrop = overlay.backdrop
            val imageView = zoomableView
            val dragState = GestureState.DRAG
            // While dragging, the zoom controller gets no events, so a drag cannot also start a
            // pinch; in ZOOM the result of the controller becomes the return value.
            val handled = if (state != dragState) (imageView.zoomableController as ZoomableController).onTouchEvent(event) else true
            val zoomableController = imageView.zoomableController as ZoomableController
            // Any scale other than exactly 1 switches to ZOOM, even during a drag, so dragging
            // needs an unscaled image.
            if (zoomableController.getScale(zoomableController.transform) != 1.0f) {
                overlay.gestureState = GestureState.ZOOM
            }
            when (event.actionMasked) {
                // Raw coordinates are relative to the screen, so they stay correct as the view
                // moves under the finger; halfWidth is taken from the parent each time a touch
                // starts.
                MotionEvent.ACTION_DOWN -> {
                    overlay.originX = view.x
                    overlay.originY = view.y
                    overlay.touchDownX = event.rawX
                    overlay.touchDownY = event.rawY
                    val parent = view.parent as ViewGroup
                    overlay.halfWidth = parent.width / 2.0f
                    val parentView = view.parent as ViewGroup
                    val height = parentView.height
                    true
                }
                MotionEvent.ACTION_MOVE -> {
                    if (overlay.gestureState == GestureState.ZOOM) {
                        handled
                    } else {
                        val dx = event.rawX - overlay.touchDownX
                        val dy = event.rawY - overlay.touchDownY
                        // In NONE, the view stays still until the pointer passes the touch slop on
                        // either axis: with a slop of 8, dx 5 and dy 9 start a drag.
                        if (overlay.gestureState == GestureState.NONE) {
                            val scaledTouchSlop = ViewConfiguration.get(context).scaledTouchSlop
                            if (abs(dx) < scaledTouchSlop && abs(dy) < scaledTouchSlop) {
                                true
                            } else {
                                // Once in DRAG, later moves take the branch below and skip the
                                // slop check.
                                overlay.gestureState = dragState
                                val newX = overlay.originX + dx
                                val newY = overlay.originY + dy
                                view.x = newX
                                view.y = newY
                                overlay.updateSourceTransform()
                                // The fade is the straight-line drag distance over halfWidth,
                                // clamped to 0..1: with halfWidth 540, dx 300 and dy 400 give 500
                                // / 540 ≈ 0.93, leaving an alpha of about 0.07.
                                val fade = RangeUtils.clamp(sqrt((dx * dx + dy * dy).toDouble()).toFloat() / overlay.halfWidth, 0.0f, 1.0f)
                                backdrop.alpha = 1.0f - fade
                                true
                            }
                        } else {
                            // Any state other than NONE or ZOOM moves the view at once, with no
                            // slop check.
                            overlay.gestureState = dragState
                            val newX = overlay.originX + dx
                            val newY = overlay.originY + dy
                            view.x = newX
                            view.y = newY
                            overlay.updateSourceTransform()
                            val fade = RangeUtils.clamp(sqrt((dx * dx + dy * dy).toDouble()).toFloat() / overlay.halfWidth, 0.0f, 1.0f)
                            backdrop.alpha = 1.0f - fade
                            true
                        }
                    }
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    if (overlay.gestureState == GestureState.ZOOM) {
                        overlay.gestureState = GestureState.NONE
                        val releaseController = imageView.zoomableController as ZoomableController
                        // A zoom released below 1.1 times scale snaps back to unzoomed.
                        if (releaseController.getScale(releaseController.transform) < 1.1f) {
                            imageView.resetZoom()
                        }
                        handled
                    } else {
                        overlay.gestureState = GestureState.NONE
                        // An alpha under 0.7 means the drag covered over 0.3 of halfWidth, which
                        // is 162 px when halfWidth is 540; this closes the overlay.
                        if (backdrop.alpha < 0.7f) {
                            overlay.onBackPressed()
                            true
                        } else {
                            // Otherwise the backdrop returns to full alpha over 250 ms, the same
                            // length as the move back.
                            backdrop.animate().alpha(1.0f).setDuration(250L).setInterpolator(
                                android.view.animation.AccelerateDecelerateInterpolator()
                            ).start()
                            val startX = overlay.originX
                            view.animate().x(startX).y(overlay.originY).setDuration(250L).setInterpolator(
                                android.view.animation.AccelerateDecelerateInterpolator()
                            ).start()
                            // The source view is sent to the image's starting position, not to its
                            // own.
                            overlay.sourceView?.animate()?.x(startX)?.y(overlay.originY)?.setDuration(250L)?.setInterpolator(
                                android.view.animation.AccelerateDecelerateInterpolator()
                            )?.start()
                            true
                        }
                    }
                }
                else -> false
            }
        }
    }
}
