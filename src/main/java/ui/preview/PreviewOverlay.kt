/*
 * Shows image content in a full-screen zoomable view over a backdrop that can be dragged away. The
 * init block builds the image's Fresco controller, starts the image and backdrop transparent and
 * attaches PreviewTouchListener. That listener shares the public origin, touch-down, halfWidth and
 * gestureState fields with this class. Sizes come from lazy PreviewSizeProvider values based on
 * the window's parent, so they can be read only once the window has a parent. onBackPressed
 * shrinks the image to a square and animates it, and PreviewAnimatorListener kind 0 then removes
 * the source and invokes the callback.
 */
package ui.preview

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Rect
import android.view.GestureDetector
import android.view.animation.AccelerateDecelerateInterpolator
import app.chain.view.EmptyImageModel
import app.chain.view.ImageContent
import app.chain.view.RadiusModel
import app.chain.view.ResIdModel
import app.chain.view.UrlModel
import app.chain.view.ZoomableImageView
import app.core.ResourceDrawables
import app.core.setRoundedBackgroundWithOutline
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.generic.GenericDraweeHierarchy
import com.facebook.imagepipeline.request.ImageRequest
import app.gesture.GestureHandler
import app.gesture.ZoomableController
import layout.ConstraintParams
import app.nav.BaseScreenController
import app.nft.detail.SheetAction
import app.ui3.AnimationView
import app.ui3.ChartOverlayView

/** Full-screen zoomable image preview that closes back into [sourceView]. */
class PreviewOverlay(
    context: Context,
    val sourceView: AnimationView?,
    content: ImageContent,
    val initialPosition: Rect,
    val cornerRadius: Float,
    val callback: SheetAction,
) : BaseScreenController(context) {

    /**
     * Holds the image view's position at touch down; a drag sets the view to this position plus
     * the pointer movement, and a cancelled dismiss animates back to it.
     */
    var originX = 0.0f
    var originY = 0.0f
    /**
     * Holds the raw screen coordinates of the pointer at touch down; they stay valid while the
     * view itself moves.
     */
    var touchDownX = 0.0f
    var touchDownY = 0.0f
    /**
     * Holds half the parent width, which sets the drag distance that fades the backdrop out
     * completely.
     */
    var halfWidth = 0.0f

    override val screenName: String = "Preview"

    val backdrop = ChartOverlayView(context)
    /**
     * Tells the touch listener whether a drag or a zoom currently owns the gesture; lifting or
     * cancelling the touch resets it to NONE.
     */
    var gestureState: GestureState = GestureState.NONE
    val zoomImage = ZoomableImageView(context)

    /**
     * Each lazy runs its provider once, on first read, and later size changes of the window are
     * never picked up; the crop size and ratio lazies read the width and height lazies in turn.
     */
    private val widthLazy     = lazy(PreviewSizeProvider(this, 0))
    private val heightLazy    = lazy(PreviewSizeProvider(this, 1))
    private val sizeLazy      = lazy(PreviewSizeProvider(this, 2))
    private val widthRatioLazy = lazy(PreviewSizeProvider(this, 3))
    private val heightRatioLazy = lazy(PreviewSizeProvider(this, 4))

    override val isNavBarVisible: Boolean get() = false

    override fun shouldAnimate(): Boolean = false

    override fun showOverlayIfNeeded() {
        super.showOverlayIfNeeded()
        container.addView(backdrop, ConstraintParams(-1, -1))
        // The image starts as a square with side getCropSize(), which is the first read of the
        // lazy sizes.
        container.addView(zoomImage, ConstraintParams(getCropSize(), getCropSize()))
    }

    init {
        backdrop.setBackgroundColor(-16777216)
        backdrop.alpha = 0.0f

        // Its subImageRes serves as the placeholder resource further down.
        val imageContent = ImageContent.copyWith(content, 31)
        val resId = imageContent.subImageRes
        zoomImage.hierarchy = zoomImage.buildHierarchy(imageContent)

        val image = imageContent.image
        val isEmpty = image is EmptyImageModel
        // Only a UrlModel gets an image request; empty, resource or null images get a controller
        // with no request and auto-play on, and any other model type throws.
        val controller = if (!isEmpty && image !is ResIdModel && image != null) {
            if (image !is UrlModel) throw NoWhenBranchMatchedException()
            val builder = Fresco.newDraweeControllerBuilder()
            builder.setOldController(zoomImage.controller)
            builder.setImageRequest(ImageRequest.fromUri(image.url))
            builder.setLowResImageRequest(null)
            builder.build()
        } else {
            val builder = Fresco.newDraweeControllerBuilder()
            builder.setOldController(zoomImage.controller)
            builder.setAutoPlayAnimations(true)
            builder.build()
        }

        zoomImage.controller = controller
        // A resource id of 0 means there is no placeholder.
        zoomImage.placeholder = if (resId != 0) ResourceDrawables.getDrawable(zoomImage.context, resId) else null
        zoomImage.renderedImage = imageContent
        zoomImage.invalidate()
        zoomImage.setDefaultRounding(RadiusModel(cornerRadius))
        zoomImage.alpha = 0.0f
        // With the pivot at the top-left corner, scaling keeps that corner fixed.
        zoomImage.pivotX = 0.0f
        zoomImage.pivotY = 0.0f

        // The detector sees each touch first, and PreviewTouchListener only does its own drag and
        // zoom handling when the detector does not consume the event.
        val detector = GestureDetector(context, GestureHandler(2, zoomImage))
        zoomImage.setOnTouchListener(PreviewTouchListener(detector, this, zoomImage, context))

        if (sourceView != null) {
            zoomImage.setZoomingEnabled(false)
        }
    }

    override fun onBackPressed(): Boolean {
        container.onTransitionStart()

        val zoomableController = zoomImage.zoomableController as ZoomableController
        // Any pinch zoom is cleared first so the closing animation starts from scale 1.
        if (zoomableController.getScale(zoomableController.transform) > 1.0f) {
            zoomImage.resetZoom()
        }

        // Where the square would sit if centred in the old full-size box: with a view of 1080 by
        // 1920 and a crop of 1080, targetX is x + 0 and targetY is y + 420.
        val targetX = (zoomImage.x + (getViewWidth() - getCropSize()) / 2.0f)
        val targetY = (zoomImage.y + (getViewHeight() - getCropSize()) / 2.0f)
        val alpha = backdrop.alpha
        val layoutParams = zoomImage.layoutParams
        layoutParams.width = getCropSize()
        layoutParams.height = getCropSize()
        zoomImage.layoutParams = layoutParams

        // The source view is also resized to the crop square, so the two views match while they
        // move together.
        val imageView = sourceView
        imageView?.let {
            val lp = it.layoutParams
            lp.width = getCropSize()
            lp.height = getCropSize()
            it.layoutParams = lp
        }

        // Runs from 0 to 1 over 300 ms; Arity gets the starting backdrop alpha and the target
        // position, and kind 0 tears down at the end.
        val animator = ValueAnimator.ofFloat(0.0f, 1.0f)
        animator.duration = 300L
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.addUpdateListener(Arity(this, alpha, targetX, targetY))
        animator.addListener(PreviewAnimatorListener(this, 0))
        animator.start()
        return false
    }

    /** Side of the square the image shrinks to: the smaller of the view's width and height. */
    fun getCropSize(): Int = (sizeLazy.value as Number).toInt()

    /**
     * Height of the window's parent view, read once and then cached.
     */
    fun getViewHeight(): Int = (heightLazy.value as Number).toInt()

    fun getViewWidth(): Int = (widthLazy.value as Number).toInt()

    /** Source width over crop size: the scale the square ends at when it closes into the source. */
    fun getWidthRatio(): Float = (widthRatioLazy.value as Number).toFloat()

    /**
     * Source height over crop size, read once and cached, in the same way as the width ratio.
     */
    fun getHeightRatio(): Float = (heightRatioLazy.value as Number).toFloat()

    /** Keeps the source view in step with the zoomed image while it is attached to the same container. */
    fun updateSourceTransform() {
        val source = sourceView
        // Does nothing unless the source view is a direct child of the same container as the
        // image.
        if (source == null || source.parent != container) return
        val zoom = zoomImage
        val rounding = (zoom.hierarchy as GenericDraweeHierarchy).roundingParams
        // Uses the first corner radius of the image's rounding, or 0 when there is none, so the
        // source's outline matches the image.
        val radius: Float = if (rounding != null && rounding.cornersRadii != null) rounding.cornersRadii!![0] else 0.0f
        source.setRoundedBackgroundWithOutline(0, radius, true)
        source.scaleX = zoom.scaleX
        source.scaleY = zoom.scaleY
        // Setting x or y on the image changes its translation, so copying the translation moves
        // the source by the same drag.
        source.translationX = zoom.translationX
        source.translationY = zoom.translationY
    }
}
