/*
 * Provides a backdrop that has three modes: a blur layer, a plain colour view or a horizontal
 * gradient. updateBlurState picks gradient mode when blur is not disabled and the account is pro.
 * refresh and showBlur then attach or detach the matching child, with showBlur and hideBlur keyed
 * off the shared playing flag. In the two non-gradient modes, dispatchDraw clips the blur layer or
 * colour view by a top strip with rounded bottom corners, then draws the remaining children
 * unclipped. Any change to the size or the radius marks the clip path dirty so the next draw
 * rebuilds it.
 */
package app.ui4

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import account.AccountIds
import app.core.DensityUtils
import app.core2.ActionConfig
import app.drawable.HorizontalGradientDrawable
import app.core.ColorUtils
import app.ui3.BlurLayer
import app.ui3.ThemeAware
import app.ui3.VerticalEdge
import compat.BlurRenderHints
import theme.ColorResolver
import theme.ColorRole
import localization.Strings

/**
 * A background surface that shows either a blur layer, a plain background colour
 * or a gradient, clipped by a rounded bottom edge when not in gradient mode.
 */
class BlurBackgroundView(
    context: Context,
    val parentGroup: ViewGroup?,
    val disableBlur: Boolean,
    val usesDarkOverlay: Boolean = true,
) : BaseBlurView(context), ThemeAware {

    /**
     * Guard flag for showBlur and hideBlur; each returns early when it already has the value it
     * would set.
     */
    private var playing = false
    /** Whether the blur is shown (showBlur ran last, not hideBlur). */
    val isPlaying: Boolean get() = playing
    /**
     * Colour chosen by the caller; when null, each mode falls back to a role colour from
     * ColorResolver.
     */
    private var blurOverlayColor: Int? = null
    /**
     * True means gradient mode; it is recomputed by updateBlurState.
     */
    private var isBlurActive = !disableBlur && AccountIds.isProUser

    private var blurView: BlurLayer? = null
    private var gradientDrawable: HorizontalGradientDrawable? = null

    private val backgroundView: View by lazy {
        View(context)
    }

    private val gradientView: View by lazy {
        View(context)
    }


    private val clipPath = Path()
    private val outlinePath = Path()
    private val overlayRect = RectF()
    /**
     * Drives only the bottom two corners of the clip strip; refresh re-reads it from ActionConfig.
     */
    private var cornerRadius: Float =
        DensityUtils.dpToPx(ActionConfig.cornerRadiusDp)

    /**
     * The eight values are x/y radius pairs for top-left, top-right, bottom-right and bottom-left,
     * so only the strip's bottom corners are rounded.
     */
    private var cornerRadii = floatArrayOf(
        0f, 0f,
        0f, 0f,
        cornerRadius, cornerRadius,
        cornerRadius, cornerRadius
    )
    private var showSeparator = true

    init {
        id = generateViewId()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            BlurRenderHints.enableClipToOutline(this)
        }
    }

    override fun refresh() {
        updateBlurState()

        // In gradient mode, the blur layer is paused and dropped and the colour view is detached,
        // leaving the gradient view as the only backdrop.
        if (isBlurActive) {
            // Gradient mode: drop the blur layer and the plain background
            blurView?.let {
                it.pause()
                if (it.parent != null) {
                    (it.parent as ViewGroup).removeView(it)
                }
            }
            blurView = null
            if (backgroundView.parent != null) {
                (backgroundView.parent as ViewGroup).removeView(backgroundView)
            }
            if (gradientView.parent == null) {
                addView(
                    gradientView,
                    FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
                )
                if (gradientDrawable == null) {
                    updateGradient()
                }
            }
        } else {
            if (gradientView.parent != null) {
                (gradientView.parent as ViewGroup).removeView(gradientView)
            }
            // A blur layer needs a signed-in account and a parentGroup to sample; the null check
            // here also makes the later parentGroup!! in showBlur succeed.
            val shouldAsssessBlur = AccountIds.isSignedIn() && parentGroup != null
            blurView.let {
                // Setup blur view
                if (shouldAsssessBlur && it == null) {
                    // The new layer is not yet a child; showBlur adds it and sets its blur root.
                    val newBrView = BlurLayer(context, VerticalEdge.TOP, null)
                    blurView = newBrView
                    if (backgroundView.parent != null) {
                        (backgroundView.parent as ViewGroup).removeView(backgroundView)
                    }
                    // playing is cleared first because showBlur returns early while it is true. On
                    // first attach, onAttachedToWindow calls showBlur and adds the colour view;
                    // refresh then creates the layer and re-enters showBlur here to attach it.
                    if (playing) {
                        playing = false
                        showBlur()
                    }

                } else if (!shouldAsssessBlur && it != null) {
                    it.pause()
                    if (it.parent != null) {
                        (it.parent as ViewGroup).removeView(it)
                    }
                    blurView = null
                    if (backgroundView.parent == null) {
                        addView(
                            backgroundView,
                            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
                        )
                    }
                } else if (!shouldAsssessBlur && blurView == null && backgroundView.parent == null) {
                    addView(
                        backgroundView,
                        FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
                    )
                }
            }
        }

        if (isBlurActive) {
            updateGradient()  // recreates and sets it
        } else {
            // Plain background colour when there is no blur layer
            val color = blurOverlayColor
                ?: ColorResolver.resolve(role = ColorRole.SecondaryBackground)
            // The colour view is only painted here when no layer exists; a layer gets its own
            // refresh instead.
            if (blurView == null) {
                backgroundView.setBackgroundColor(color)
            }
            blurView?.refresh()
        }

        val newRadius = DensityUtils.dpToPx(ActionConfig.cornerRadiusDp)
        if (cornerRadius != newRadius) {
            cornerRadius = newRadius
            // Indices 4 to 7 are the bottom-right and bottom-left radius pairs, so a changed
            // radius marks the clip path for rebuilding.
            cornerRadii[4] = newRadius
            cornerRadii[5] = newRadius
            cornerRadii[6] = newRadius
            cornerRadii[7] = newRadius
            setPathDirty(true)
        }

        postInvalidateOnAnimation()
    }

    override fun dispatchDraw(canvas: Canvas) {
        val w = width
        val h = height
        // An unlaid-out view draws nothing; its size is not recorded yet, so the first real size
        // still marks the path dirty.
        if (w <= 0 || h <= 0) return
        val width = w.toFloat()
        val height = h.toFloat()
        if (w != lastWidth || h != lastHeight) {
            lastWidth = w
            lastHeight = h
            setPathDirty(true)
        }

        // Gradient mode → call super (children draw themselves)
        if (isBlurActive) {
            // Gradient mode skips clipping and draws the children in the normal way.
            super.dispatchDraw(canvas)
            return
        }

        // Draw the blur layer or the plain background, cut by a rounded top strip

        // Manual clipping for backgroundDrawable
        if (getPathDirty()) {
            val path = clipPath
            path.reset()
            val outline = outlinePath
            outline.reset()

            // Build full rectangle
            path.moveTo(0f, 0f)
            path.lineTo(width, 0f)
            path.lineTo(width, height)
            path.lineTo(0f, height)
            path.close()

            // With usesDarkOverlay the strip starts at an inset from ActionConfig rather than at
            // zero.
            val leftProgress = if (usesDarkOverlay) ActionConfig.insetDp else 0f
            val startV = startEdge(width, leftProgress)
            val endV = endEdge(width)
            Strings.prepare()
            Strings.prepare()
            // The strip runs from y = 0 to y = cornerRadius between the two edges. For example,
            // with a 24 px radius it is 24 px tall.
            overlayRect.set(startV, 0f, endV, cornerRadius)

            outline.addRoundRect(overlayRect, cornerRadii, Path.Direction.CCW)

            // Subtracting the strip removes it from the clip, except for the corners outside its
            // rounded bottom edge; everything below the strip stays drawable.
            path.op(outline, Path.Op.DIFFERENCE)

            setPathDirty(false)
        }

        canvas.save()
        canvas.clipPath(clipPath)
        // The layer or the colour view is drawn directly through the clip instead of through
        // dispatchDraw. A layer that exists but is not attached falls back to the colour view.
        if (blurView != null && blurView!!.parent != null) {
            blurView?.draw(canvas)
        } else {
            backgroundView.draw(canvas)
        }

        canvas.restore()
        // Its own content (a popup's rows, added beside the layer or the background) is drawn over them.
        for (i in 0 until childCount) {
            // Other visible children are drawn after restore, so they are not clipped by the
            // strip; the two backdrop views are skipped so they are not drawn twice.
            getChildAt(i).takeIf { it !== blurView && it !== backgroundView && it.visibility == VISIBLE }?.let { drawChild(canvas, it, drawingTime) }
        }
    }


    /**
     * Pauses the layer but leaves it attached; showBlur resumes it.
     */
    fun hideBlur() {
        if (!playing) return
        playing = false
        blurView?.pause()
        postInvalidateOnAnimation()
    }


    /**
     * Rebuilt whenever gradient mode refreshes or the overlay colour changes, so the drawable
     * always reflects the current base colour.
     */
    fun updateGradient() {
        // 1. Determine final base color
        val baseColor = blurOverlayColor ?: ColorResolver.resolve(
            role = when {
                // In dark theme the base defaults to the secondary background role; otherwise it
                // uses the main background role.
                ColorResolver.isDark -> ColorRole.SecondaryBackground
                else -> ColorRole.Background
            }
        )
        // 2. Create gradientDrawable
        gradientDrawable = HorizontalGradientDrawable(
            intArrayOf(
                ColorUtils.withAlpha(baseColor, 0),
                baseColor
            )
        ).apply {
            // The two stops run from the base colour at alpha 0 on the left to the unaltered base
            // colour on the right.
            setPositions(floatArrayOf(0f, 1f))
        }


        gradientView.background = gradientDrawable

    }

    /**
     * These hold the last size the clip path was built for, so dispatchDraw can detect a resize;
     * they start at -1 so the first non-empty size always differs.
     */
    var lastWidth = -1
    var lastHeight = -1


    // ───── Blur Logic ─────
    fun updateBlurState() {
        val newIsBlurActive = !disableBlur && AccountIds.isProUser
        if (newIsBlurActive == isBlurActive) return

        isBlurActive = newIsBlurActive
        // Children are clipped only outside gradient mode.
        clipChildren = !isBlurActive
        // Toggling the mode switches between clipped and unclipped drawing, so the path is marked
        // for rebuilding.
        setPathDirty(true)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // showBlur runs before refresh so that playing is already true when refresh creates a blur
        // layer; see the playing branch in refresh.
        showBlur()
        refresh()
    }



    fun setBlurOverlayColor(color: Int?) {
        blurOverlayColor = color
        if (isBlurActive) {
            updateGradient()
        } else {
            blurView?.run {
                // A null colour becomes 0 on the layer, while the colour view falls back to the
                // secondary background role.
                val overlayColor = color ?: 0
                this.overlayColor = overlayColor
                overlayPaint.setColor(overlayColor)

            } ?: run {
                backgroundView.setBackgroundColor(
                    color
                        ?: ColorResolver.resolve(role = ColorRole.SecondaryBackground)
                )
            }
        }

        postInvalidateOnAnimation()  // schedules a new frame soon
    }

    /**
     * Only sets the flag and does not attach, resume or pause anything. It changes whether the
     * next showBlur or hideBlur call has any effect.
     */
    fun setPlaying(playing: Boolean) {
        this.playing = playing
    }

    fun setShowSeparator(show: Boolean) {
        if (show == showSeparator) return
        showSeparator = show
        postInvalidateOnAnimation()
    }

    fun showBlur() {
        if (playing) return
        playing = true

        if (isBlurActive) {
            // In gradient mode the gradient view is attached on demand, and its drawable is built
            // once if missing.
            if (gradientView.parent == null) {
                addView(
                    gradientView,
                    FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
                )
                // Create the gradient if it was never built
                if (gradientDrawable == null) {
                    updateGradient()
                }
            }
            postInvalidateOnAnimation()
            return
        }

        val nnBlurView = blurView
        if (nnBlurView != null) {
            if (nnBlurView.parent == null) {
                addView(
                    nnBlurView,
                    FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
                )
                // The blur root is set only when the layer is first attached; parentGroup is
                // non-null because refresh creates layers only when it is set.
                nnBlurView.setBlurRoot(parentGroup!!)
            }
            nnBlurView.resume()
        } else {
            if (backgroundView.parent == null) {
                addView(
                    backgroundView,
                    FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
                )
            }
        }

        postInvalidateOnAnimation()
    }

    fun getExtraTopHeight(): Int {
        // Gradient mode asks for 16 dp of extra top space; other modes ask for none.
        return if (isBlurActive) DensityUtils.dpToPx(16f).toInt() else 0
    }
}
