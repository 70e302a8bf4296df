/*
 * Shows one short text message at a time on a centered single line that scrolls as a marquee, and
 * slides and fades to the next queued message. The head of the queue is bound to currentView and
 * the second entry to nextView. animateSwap drives a 0-to-1 progress value over 300 ms, and onDraw
 * turns that value into each child's alpha and vertical offset, plus the alpha and position of a
 * leading badge and a trailing expand icon. When a swap ends, the head is dropped and another swap
 * starts if more items are waiting. invalidateView reapplies the theme colors.
 */
package app.ui3

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import app.core.ClampUtils
import app.core.DensityUtils
import app.drawable.SpinnerDrawable
import com.tonorganizationae.wallet.R
import app.core.DrawableUtils
import theme.ColorRole
import theme.ThemeColors

class TickerView(context: Context) : BaseFrameLayout(context), ThemeAware {

    @JvmField val currentView: BaseView
    private val nextView: BaseView
    private var animator: ValueAnimator? = null
    /**
     * Index 0 is the item on screen and index 1 is the one coming in; show keeps at most three
     * entries.
     */
    private val queue = mutableListOf<MessageItem>()

    private val iconSize = DensityUtils.dpToPx(13)
    /**
     * Serves both as the end padding reserved by endFlag and as the side length of the expand
     * icon.
     */
    private val iconMargin = DensityUtils.dpToPx(14)

    private val badge = SpinnerDrawable(
        iconSize.toFloat(),
        DensityUtils.dpToPxFloat(1f)
    )

    private val expandIcon: Drawable = DrawableUtils.requireDrawable(context, R.drawable.ic_expand)

    init {
        currentView = BaseView(context).apply {
            setSingleLine()
            setHorizontalFadingEdgeEnabled(true)
            ellipsize = TextUtils.TruncateAt.MARQUEE
            gravity = Gravity.CENTER
            setUseCustomEmoji(true)
        }

        nextView = BaseView(context).apply {
            setSingleLine()
            setHorizontalFadingEdgeEnabled(true)
            ellipsize = TextUtils.TruncateAt.MARQUEE
            gravity = Gravity.CENTER
            setUseCustomEmoji(true)
        }

        clipChildren = false
        clipToPadding = false

        // FrameLayout skips onDraw by default, and onDraw is where the badge and icon are painted.
        setWillNotDraw(false)

        addView(
            currentView,
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            ).apply {
                gravity = Gravity.CENTER
            }
        )

        addView(
            nextView,
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            ).apply {
                gravity = Gravity.CENTER
            }
        )

        invalidateView()
    }

    override fun invalidateView() {
        badge.setColor(ThemeColors.colorOf(ColorRole.SecondaryText))
        expandIcon.setTint(ThemeColors.colorOf(ColorRole.PrimaryText))
    }

    fun show(item: MessageItem, animate: Boolean) {
        // With nothing shown yet, or without animation, the else branch replaces everything at
        // once.
        if (animate && queue.isNotEmpty()) {
            // Keep the visible item, the incoming one and a single pending one
            if (queue.size > 2) {
                // For example, queue [A, B, C] plus D becomes [A, B, D], so the newest pending
                // item replaces the older pending one.
                queue.removeAt(2)
            }
            queue.add(item)

            // A running swap picks up the new tail in its end listener, which chains another swap.
            if (animator?.isRunning == true) {
                return
            }
            animateSwap()
        } else {
            queue.clear()
            queue.add(item)
            // Cancelling fires onAnimationEnd, which sees the one-item queue, keeps it and rebinds
            // it, so the queue must be reset before this call.
            animator?.cancel()

            progress = 0f

            bindItem(currentView, item)

            // startFlag reserves 24dp on the left for the badge and endFlag reserves iconMargin on
            // the right for the icon; bindItem has already set the same values.
            currentView.setPadding(
                app.core2.MathUtils.roundToInt((if (item.startFlag) 1f else 0f) * DensityUtils.dpToPx(24)),
                0,
                app.core2.MathUtils.roundToInt((if (item.endFlag) 1f else 0f) * iconMargin),
                0
            )

            nextView.text = null

            currentView.apply {
                removeCallbacks(hideRunnable)
                // A MARQUEE ellipsize only scrolls while the TextView is selected.
                isSelected = true
                // After displayDuration ms, hideRunnable advances only if another item has been
                // queued.
                postDelayed(hideRunnable, displayDuration)
            }

            invalidate()
        }
    }

    private fun bindItem(
        view: BaseView,
        item: MessageItem?
    ) {
        // A null item leaves the view empty, as animateSwap does to currentView when only one
        // entry exists.
        if (item == null) {
            view.text = null
            return
        }

        view.text = item.text

        view.setPadding(
            app.core2.MathUtils.roundToInt((if (item.startFlag) 1f else 0f) * DensityUtils.dpToPx(24)),
            0,
            app.core2.MathUtils.roundToInt((if (item.endFlag) 1f else 0f) * iconMargin),
            0
        )

        view.setTextColor(item.textColor)
        view.setEmojiMetrics(item.emojiSize, item.emojiSpacing)
    }

    /**
     * 0 shows only currentView and 1 shows nextView fully in place. This field and the ones below
     * it are initialized after the init block, so init must not reach code that reads them.
     */
    private var progress = 0f
    /**
     * Raw pixels, not dp.
     */
    private val slideDistance = 20f

    private fun animateSwap() {
        animator?.cancel()

        val anim = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 300
            interpolator = AccelerateDecelerateInterpolator()

            addUpdateListener {
                progress = it.animatedValue as Float
                invalidate()
            }

            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    animator = null
                    // The last item is never dropped, so the queue keeps whatever is displayed.
                    if (queue.size > 1) {
                        queue.removeAt(0)
                    }
                    progress = 0f

                    bindItem(currentView, queue.firstOrNull())
                    nextView.text = null
                    invalidate()

                    if (queue.size > 1) {
                        animateSwap()
                    }
                }
            })
        }

        // With two or more entries, currentView shows the head and nextView the second. With one
        // entry, currentView is cleared and that entry comes in on nextView.
        bindItem(
            currentView,
            if (queue.size > 1) {
                queue.firstOrNull()
            } else {
                null
            }
        )

        // Needs a non-empty queue, since queue[0] is read otherwise.
        bindItem(nextView, if (queue.size > 1) queue[1] else queue[0])

        anim.start()
        animator = anim
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Visibility of the leading badge and trailing icon, blended between the two items
        val startAlpha = if (queue.size > 1) {
            // Each item's flag gives an endpoint of 0 or 1, and the two are blended by progress.
            val from = if (queue.firstOrNull()?.startFlag == true) 1f else 0f
            val to = if (queue.getOrNull(1)?.startFlag == true) 1f else 0f

            app.camera.LogFormatter.interpolate(to, from, progress, from)
        } else {
            if (queue.firstOrNull()?.startFlag == true) 1f else 0f
        }

        val endAlpha = if (queue.size > 1) {
            val from = if (queue.firstOrNull()?.endFlag == true) 1f else 0f
            val to = if (queue.getOrNull(1)?.endFlag == true) 1f else 0f

            app.camera.LogFormatter.interpolate(to, from, progress, from)
        } else {
            if (queue.firstOrNull()?.endFlag == true) 1f else 0f
        }

        val textWidth = if (queue.size > 1) {
            val w1 = currentView.measuredWidth.toFloat()
            val w2 = nextView.measuredWidth.toFloat()
            // For example, widths 100 and 160 at progress 0.5 give 130.
            val interp = w1 + (w2 - w1) * progress
            app.core2.MathUtils.roundToInt(interp)
        } else {
            currentView.measuredWidth
        }

        val currentItem = queue.firstOrNull()
        val cy = slideDistance

        // These child properties are set before super.draw reaches dispatchDraw, so they take
        // effect in the same frame.
        if (currentItem != null) {
            // Fades out over the first 70% of the swap: at progress 0.35 alpha is 0.5, and from
            // 0.7 on it is 0.
            currentView.alpha = 1f - app.core.ClampUtils.clamp(progress * 10 / 7f, 0f, 1f)
            currentView.translationY = -app.camera.LogFormatter.interpolate(cy, 0f, progress, 0f)
        } else {
            currentView.alpha = 0f
        }

        val nextItem = queue.getOrNull(1)

        if (nextItem != null) {
            // Fades in over the last 70%: 0 until progress 0.3, then 0.5 at 0.65 and 1 at 1.0.
            nextView.alpha = app.core.ClampUtils.clamp((progress - 0.3f) * 10 / 7f, 0f, 1f)
            // Slides up from slideDistance pixels below its place to 0.
            nextView.translationY = cy - cy * progress
        } else {
            nextView.alpha = 0f
        }

        // Maps 0..1 to a drawable alpha of 0..255.
        badge.alpha = ClampUtils.clamp(startAlpha.times(255).toInt(), 0, 255)

        if (startAlpha > 0f) {
            // Requests another frame on every draw while the badge is visible, so drawing never
            // idles then.
            invalidate()

            val top = app.core2.MathUtils.roundToInt(DensityUtils.dpToPxFloat(7f))
            // Left edge of the centered text: a width of 300 and a textWidth of 200 give 50.
            val widthFrom = (measuredWidth - textWidth) / 2

            val widthTo = widthFrom + iconSize

            when (startAlpha) {
                1f -> {
                    badge.setBounds(
                        widthFrom,
                        top,
                        widthTo,
                        top + iconSize
                    )
                }
                else -> {
                    // Mid-swap, the badge follows whichever child carries startFlag, using its
                    // left edge and current slide offset.
                    val target = queue.firstOrNull()?.let { item ->
                        if (item.startFlag) currentView else nextView
                    } ?: nextView

                    badge.setBounds(
                        target.left,
                        app.core2.MathUtils.roundToInt(target.translationY) + top,
                        target.left + iconSize,
                        app.core2.MathUtils.roundToInt(target.translationY) + top + iconSize
                    )
                }
            }

            badge.draw(canvas)
        }

        if (endAlpha != 0f) {
            expandIcon.alpha = app.core.ClampUtils.clamp(endAlpha.times(255).toInt(), 0, 255)

            val top = app.core2.MathUtils.roundToInt(
                DensityUtils.dpToPxFloat(7f)
            )

            when (endAlpha) {
                1f -> {
                    val left = (measuredWidth - textWidth) / 2

                    // The icon is a square of side iconMargin that ends at the text's right edge,
                    // inside the end padding.
                    val right = left + textWidth

                    expandIcon.setBounds(
                        right - iconMargin,
                        top,
                        right,
                        top + iconMargin
                    )
                }
                else -> {
                    // Mid-swap, the icon tracks currentView if the head has endFlag, otherwise
                    // nextView.
                    val target = if (queue.firstOrNull()?.endFlag == true) currentView else nextView

                    expandIcon.setBounds(
                        target.right - iconMargin,
                        app.core2.MathUtils.roundToInt(target.translationY) + top,
                        target.right,
                        app.core2.MathUtils.roundToInt(target.translationY) + top + iconMargin
                    )
                }
            }

            expandIcon.draw(canvas)
        }
    }

    private val displayDuration = 1000L

    /**
     * With nothing pending, the current item simply stays.
     */
    private val hideRunnable = Runnable {
        if (queue.size > 1) {
            animateSwap()
        }
    }

    /**
     * Both children are updated so the outgoing and incoming text line up; reassigning
     * layoutParams requests a new layout.
     */
    fun setGravity(gravity: Int) {
        val p1 = currentView.layoutParams as FrameLayout.LayoutParams
        p1.gravity = gravity
        currentView.layoutParams = p1

        val p2 = nextView.layoutParams as FrameLayout.LayoutParams
        p2.gravity = gravity
        nextView.layoutParams = p2
    }
}
