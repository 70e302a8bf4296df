/*
 * Provides an overlay that shows either a plain colour view or a bottom-edged blur layer stacked
 * over it, clipped by a bottom strip with rounded top corners. refresh creates or drops the layer
 * according to sign-in state and the BlurConfig, re-applies the radius and repaints the colour
 * view. onAttachedToWindow adds the colour view and then the layer, so the layer draws on top;
 * layers created later are added in refresh only if the colour view is already attached.
 * setBlurVisible and restoreBlur form a pair gated by isAnimating, pausing and resuming the layer.
 * Colour setters and blurAlpha cross-fade or repaint both children.
 */
package app.ui4

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import account.AccountIds
import app.core.ColorUtils
import app.core.DensityUtils
import app.core.fadeIn
import app.core.fadeOut
import app.core2.ActionConfig
import app.ui3.BlurLayer
import app.ui3.ThemeAware
import app.ui3.VerticalEdge
import compat.BlurRenderHints
import theme.ColorResolver
import theme.ColorRole
import localization.Strings

class BlurOverlayView(
    context: Context,
    initialConfig: BlurConfig,
) : BaseBlurView(context), ThemeAware {

    var blurOverlayColor: Int? = null
        private set
    val config = initialConfig
    var blurView: BlurLayer? = null
    var animator: ValueAnimator? = null

    val backgroundView: View = View(context).apply {
        setBackgroundColor(
            ColorResolver.resolve(
                role = initialConfig.overrideBackgroundColor ?: ColorRole.SecondaryBackground
            )
        )
    }


    private val clipPath = Path()
    private val outlinePath = Path()
    private val overlayRect = RectF()
    private var lastWidth = -1
    private var lastHeight = -1
    var cornerRadius: Float =
        DensityUtils.dpToPx(ActionConfig.cornerRadiusDp)

    /** The running corner radius animation, so a new one can cancel it first. */
    @JvmField var valueAnimator: ValueAnimator? = null

    /**
     * The first four values are the top-left and top-right radius pairs, so the clip strip is
     * rounded only along its top edge.
     */
    var cornerRadii = floatArrayOf(
        cornerRadius, cornerRadius,
        cornerRadius, cornerRadius,
        0f, 0f, 0f, 0f
    )


    /**
     * Tracks the last requested overlay state so setOverlayVisible can skip repeat calls.
     */
    private var visible = true              // means: visible = alpha > 0
    /**
     * True while the layer is live. setBlurVisible acts only when it is true, and restoreBlur only
     * when it is false.
     */
    var isAnimating = true          // controls whether blur is active on top
    /**
     * When set, replaces the ActionConfig radius in updateCornerRadius.
     */
    var overrideRadius: Float? = null

    private var showSeparator: Boolean? = null
    private var showSeparatorDefault: Boolean? = null

    init {
        id = generateViewId()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            BlurRenderHints.enableRenderEffect(this)
        }
    }

    override fun refresh() {
        // A layer needs a signed-in account, config.shouldBlur and a non-null blur root; otherwise
        // any existing layer is dropped.
        val shouldBlur = AccountIds.isSignedIn() && config.shouldBlur && config.blurRootView != null


        // Iniitalise BlurView
        if (shouldBlur && blurView == null) {
            val nnBlurRoot = config.blurRootView; val newBlurLayer = BlurLayer(context, VerticalEdge.BOTTOM, null)
            newBlurLayer.setBlurRoot(nnBlurRoot)
            // A new layer makes the overlay fully visible at once, without fading.
            setOverlayVisible(true, animate = false)
            // The layer is assigned before setOverlayColor runs, so the colour override reaches it
            // too.
            blurView = newBlurLayer


            // Initialise blur overlay color
            config.overrideBackgroundColor?.let { setOverlayColor(it) }

            // Before attachment, the colour view has no parent and onAttachedToWindow adds the
            // layer later.
            if (backgroundView.parent != null) {
                addView(newBlurLayer, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
                if (isAnimating) {
                    blurView?.resume()
                    // While the live layer covers the view, the colour view underneath is hidden.
                    backgroundView.visibility = View.GONE
                }
            }
        } else if (!shouldBlur) {
            blurView?.apply {
                pause()
                if (parent != null) {
                    (parent as ViewGroup).removeView(this)
                }
                this@BlurOverlayView.blurView = null
                // Without a layer, the colour view is forced back to fully opaque and visible.
                backgroundView.alpha = 1f
                backgroundView.visibility = View.VISIBLE
            }
        }

        // We check if corner radius needs changing here
        updateCornerRadius()


        // The colour is chosen in order: the caller's colour, then the config's override role,
        // then the secondary background role.
        val colorInt = blurOverlayColor ?: config.overrideBackgroundColor?.let { ColorResolver.resolve(role = it) } ?: ColorResolver.resolve(role = ColorRole.SecondaryBackground)

        backgroundView.setBackgroundColor(colorInt)

        blurView?.refresh()


    }

    override fun dispatchDraw(canvas: Canvas) {
        val w = width
        val h = height
        // Skips drawing for an empty size, or when the view is both transparent and not VISIBLE.
        if (w <= 0 || h <= 0 || (alpha == 0f && visibility != VISIBLE)) return

        if (w != lastWidth || h != lastHeight) {
            lastWidth = w
            lastHeight = h
            setPathDirty(true)
        }

        if (getPathDirty()) {
            val path = clipPath
            val outline = outlinePath
            val width = w.toFloat()
            val height = h.toFloat()


            path.reset()
            outline.reset()

            // Build the full rectangle the rounded strip is cut out of
            path.moveTo(0f, 0f)
            path.lineTo(width, 0f)
            path.lineTo(width, height)
            path.lineTo(0f, height)
            path.close()
            // Tablet padding in the config starts the strip at an ActionConfig inset rather than
            // at zero.
            val leftProgress = if (config.additionalTabletPadding) ActionConfig.insetDp else 0f


            var startValue = startEdge(width, leftProgress)
            var endValue = endEdge(width)

            // Build rounded rect with top corners only
            Strings.prepare()
            Strings.prepare()
            // The strip covers the bottom cornerRadius pixels, less half a pixel. For example,
            // with height 200 and radius 24 it spans y 176.5 to 200.
            overlayRect.set(startValue, height - cornerRadius + .5f, endValue, height)
            outline.addRoundRect(overlayRect, cornerRadii, Path.Direction.CCW)

            // Subtracting the strip leaves the bottom cut away, except for the regions outside its
            // rounded top corners.
            path.op(outline, Path.Op.DIFFERENCE)

            setPathDirty(false)
        }


        canvas.save()
        canvas.clipPath(clipPath)
        // Unlike BlurBackgroundView, all children, including the colour view and the layer, are
        // drawn inside the clip.
        super.dispatchDraw(canvas)
        canvas.restore()

    }

    fun setBlurVisible(show: Boolean) {
        if (!isAnimating) return
        isAnimating = false
        blurView?.run {
            pause()
            // The layer is paused and then either shown frozen or hidden, and the colour view
            // beneath becomes fully visible.
            visibility = if (show) View.VISIBLE else View.GONE
            alpha = if (show) 1f else 0f
            backgroundView.visibility = View.VISIBLE; backgroundView.alpha = 1f
        }
        // Overrides the separator flag until restoreBlur restores the value saved by
        // setShowSeparator.
        showSeparator = show
        postInvalidateOnAnimation()
    }

    fun restoreBlur() {
        if (isAnimating) return
        isAnimating = true
        // Resumes the layer at full opacity and hides the colour view again.
        blurView?.run {
            alpha = 1f
            visibility = View.VISIBLE
            resume()
            backgroundView.visibility = View.GONE
        }
        showSeparator = showSeparatorDefault
        postInvalidateOnAnimation()
    }


    /**
     * Toggles visibility of the blur+tint surface.
     * If animate = true, uses fade animation. Otherwise, sets alpha directly.
     */
    fun setOverlayVisible(visible: Boolean, animate: Boolean) {
        // Repeated calls with the same value do nothing, so a fade in progress is not restarted.
        if (visible == this.visible) return
        this.visible = visible
        if (animate) {
            // Fades with a duration argument of 250; without animation the alpha jumps straight to
            // 0 or 1.
            if (visible) fadeIn(250) else fadeOut(250)
        } else {
            alpha = if (visible) 1f else 0f
        }
    }

    fun setOverlayColor(overlayColor: ColorRole, alpha: Int? = null) {
        // Without an explicit alpha, the tint uses 204 in dark theme and 140 in light theme.
        val defaultAlpha = if (ColorResolver.isDark) 204 else 140
        val overlayAlpha = alpha ?: defaultAlpha
        blurView?.setOverlayColor(overlayColor, overlayAlpha)
        // The resolved role colour, with that alpha applied, is stored and painted on both
        // children through setBlurOverlayColor.
        setBlurOverlayColor(ColorUtils.withAlpha(ColorResolver.resolve(role = overlayColor), overlayAlpha))


    }


    // ───── Corner Radius Logic ─────

    private fun updateCornerRadius() {
        // A radius from setRadius wins over the configured dimension; setting it back to null
        // restores the configured value.
        val newRadius = overrideRadius ?: DensityUtils.dpToPx(ActionConfig.cornerRadiusDp)
        if (cornerRadius == newRadius) return
        cornerRadius = newRadius
        // Only the top corners are updated, and the path is marked dirty only when the value
        // actually changed.
        cornerRadii[0] = newRadius
        cornerRadii[1] = newRadius
        cornerRadii[2] = newRadius
        cornerRadii[3] = newRadius
        setPathDirty(true)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The colour view is added first and the layer second, so the layer draws above it. The
        // check on the colour view's parent stops a second attach from adding them again.
        if (backgroundView.parent == null) {
            addView(backgroundView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
            blurView?.let {
                addView(it, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
            }
        }

        // Has an effect only if setBlurVisible stopped the blur earlier, since isAnimating starts
        // as true.
        restoreBlur()
    }


    var blurAlpha = 1f
        set(value) {
            // The input is scaled by 10 and capped at 1. For example, 0.05 becomes 0.5 and 0.3
            // becomes 1; a NaN input also becomes 1, because the comparison fails.
            var v = value * 10
            if (!(1f > v)) // capped at 1
                v = 1f
            if (field == v) return
            field = v
            if (blurView == null) {
                // Without a layer, the value sets the colour view's opacity directly.
                backgroundView.alpha = v
            } else {
                val bAlpha = blurView?.alpha
                if (bAlpha == v) return  // Avoid redundant draws
                blurView?.alpha = v
                // With a layer, the two children cross-fade: the layer takes v and the colour view
                // takes 1 − v.
                backgroundView.alpha = 1 - v
            }
            postInvalidateOnAnimation()
        }


    fun setBlurOverlayColor(color: Int?) {
        blurOverlayColor = color
        blurView?.run {
            val overlayColor = color ?: 0
            this.overlayColor = overlayColor
            overlayPaint.setColor(overlayColor)
        }
        // Unlike BlurBackgroundView, the colour view is repainted even when a layer exists, so it
        // is ready when the layer is hidden.
        backgroundView.setBackgroundColor(
            color ?: ColorResolver.resolve(role = ColorRole.SecondaryBackground)
        )
        postInvalidateOnAnimation() // schedules a new frame soon
    }


    fun setRadius(radius: Float?) {
        overrideRadius = radius
        updateCornerRadius()
    }

    fun setShowSeparator(show: Boolean) {
        if (showSeparator == show) return
        // The value is saved as the default so that restoreBlur can bring it back after
        // setBlurVisible overrides it.
        showSeparatorDefault = show
        showSeparator = show
        postInvalidateOnAnimation()
    }


}
