/*
 * Extension functions that give Android views rounded, stroked, ripple or gradient backgrounds and
 * outlines, and that run fade, shake, scale and height animations. Others toggle the enabled state
 * and the soft keyboard, and re-apply themes across a view tree. The fade and stagger helpers
 * check AnimationSettings first: with animations off they set the final alpha at once and call the
 * completion callback synchronously. The stagger helpers build one AnimatorBuilder whose child
 * builder animates all views together, and they use an end listener to finish. refreshTree walks
 * child views, ContainerView adapters and Container items recursively.
 */
@file:JvmName("ViewExtensionsKt")

package app.core

import android.animation.AnimatorSet
import android.app.Activity
import android.animation.ObjectAnimator
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.view.inputmethod.InputMethodManager
import androidx.core.view.children
import animators.AnimatorBuilder
import animators.TogetherAnimator
import interpolation.Interpolators
import app.settings.AnimationSettings
import app.ui3.ContainerView
import app.ui3.CornerOutlineProvider
import app.ui3.RoundedOutlineProvider
import app.ui3.ThemeAware
import app.ui3.ThemedConstraintLayout
import app.nav.ListAdapter
import app.wallet.ui2.VisibilityEndAction
import container.Container
import animators.ViewAnimatorBuilder
import functions.Action
import functions.ActionCallback

fun View.setCornerBackground(
    color: Int,
    topLeft: Float,
    topRight: Float,
    bottomRight: Float,
    bottomLeft: Float
) {
    // RoundRectShape takes eight radii, an x and y pair per corner, clockwise from top-left, so
    // each argument appears twice.
    val radii = floatArrayOf(
        topLeft, topLeft,
        topRight, topRight,
        bottomRight, bottomRight,
        bottomLeft, bottomLeft
    )

    // This replaces any existing background and sets no outline, so the view's content is not
    // clipped to these corners.
    background = ShapeDrawable().apply {
        shape = RoundRectShape(radii, null, null)
        paint.color = color
    }
}

fun View.setRippleBackground(color: Int, radius: Float) {
    // The mask's colour only marks where the ripple may draw; opaque white makes the whole rounded
    // rect, with radius on every corner, the ripple area.
    val mask = ShapeDrawable(RoundRectShape(FloatArray(8) { radius }, null, null)).apply {
        paint.color = Color.WHITE
    }
    // The current background becomes the ripple's content, so set the base background before
    // calling this.
    background = RippleDrawable(
        ColorStateList.valueOf(color),
        background,
        mask
    )
}

fun View.shake(
    duration: Long
) {
    // The view moves 10 px right and back; repeatCount 5 gives six plays in alternating direction,
    // which is 6 × duration in total and ends at the start position.
    val shake = TranslateAnimation(0f, 10f, 0f, 0f).apply {
        this.duration = duration
        repeatCount = 5
        repeatMode = Animation.REVERSE
    }
    startAnimation(shake)
}

fun View.setGradientBackground(
    color: Int,
    topLeft: Float,
    topRight: Float,
    bottomRight: Float,
    bottomLeft: Float,
    strokeColor: Int? = null,
    strokeWidth: Int = 0
) {
    val gradient = GradientDrawable().apply {
        setColor(color)
        cornerRadii = floatArrayOf(
            topLeft, topLeft,
            topRight, topRight,
            bottomRight, bottomRight,
            bottomLeft, bottomLeft
        )
        // The stroke is drawn only when a colour and a positive width are both given.
        if (strokeColor != null && strokeWidth > 0) {
            setStroke(strokeWidth, strokeColor)
        }
    }
    background = gradient
    // Outline clipping makes the view's content follow rounded corners like the gradient's.
    outlineProvider = RoundedOutlineProvider(topLeft, topRight, bottomLeft, bottomRight)
    clipToOutline = true
}

fun View.setSimpleBackground(color: Int, radius: Float) {
    // Only the top corners are rounded; the bottom two are square.
    setGradientBackground(color, radius, radius, 0f, 0f, null, 0)
}

fun View.setOutlineCorners(radius: Float) {
    outlineProvider = CornerOutlineProvider(1, radius)
    clipToOutline = true
}

fun View.setStrokedBackground(
    fillColor: Int,
    radius: Float,
    strokeColor: Int,
    strokeWidth: Float
) {
    val radii = floatArrayOf(
        radius, radius, radius, radius,
        radius, radius, radius, radius
    )

    // The inner rect cuts a hole inset by strokeWidth on every side, so the filled shape is a
    // rounded ring of that thickness that acts as the border.
    val inset = strokeWidth
    val strokedShape = RoundRectShape(
        radii,
        RectF(inset, inset, inset, inset),
        radii
    )
    val stroke = ShapeDrawable(strokedShape).apply {
        paint.color = strokeColor
        paint.style = Paint.Style.FILL
        paint.strokeWidth = strokeWidth
    }

    val fill = ShapeDrawable(RoundRectShape(radii, null, null)).apply {
        paint.color = fillColor
    }

    // The fill is drawn first and the ring on top, so the border covers the fill's edge.
    background = LayerDrawable(arrayOf(fill, stroke))
}

fun View.setRoundedBackground(color: Int, cornerTop: Float, cornerBottom: Float) {
    val drawable = ShapeDrawable().apply {
        // Both top corners use cornerTop and both bottom corners use cornerBottom.
        val radii = floatArrayOf(
            cornerTop, cornerTop,
            cornerTop, cornerTop,
            cornerBottom, cornerBottom,
            cornerBottom, cornerBottom
        )
        shape = RoundRectShape(radii, null, null)
        paint.color = color
    }
    background = drawable
}

fun View.setRoundedBackgroundWithOutline(
    color: Int,
    radius: Float,
    clipToOutline: Boolean = true
) {
    val background = ShapeDrawable().apply {
        shape = RoundRectShape(FloatArray(8) { radius }, null, null)
        paint.color = color
    }

    this.background = background
    // The parameter shadows the View property, so the property is written through this.
    if (clipToOutline) {
        this.outlineProvider = CornerOutlineProvider(0, radius)
        this.clipToOutline = true
    }
}
/**
 * Visibility is forced to VISIBLE; with animations off, alpha becomes 0 at once and null is
 * returned, so callers must handle null and start nothing.
 */
fun View.createFadeOutAnimator(): ObjectAnimator? {
    visibility = View.VISIBLE
    return if (AnimationSettings.areAnimationsEnabled()) {
        ObjectAnimator.ofFloat(this, "alpha", 1f, 0f)
    } else {
        alpha = 0f
        null
    }
}

/**
 * Mirror of createFadeOutAnimator: with animations off, alpha becomes 1 at once and null is
 * returned.
 */
fun View.createFadeInAnimator(): ObjectAnimator? {
    visibility = View.VISIBLE
    return if (AnimationSettings.areAnimationsEnabled()) {
        ObjectAnimator.ofFloat(this, "alpha", 0f, 1f)
    } else {
        alpha = 1f
        null
    }
}

fun View.fadeIn(
    duration: Long = 300,
    onFinished: (() -> Unit)? = null
) {
    // An already opaque view gets its callback at once. Visibility is never changed here, so a
    // GONE view stays hidden.
    if (alpha == 1f) {
        onFinished?.invoke()
        return
    }
    if (AnimationSettings.areAnimationsEnabled()) {
        // animate() starts on its own; withEndAction runs only if the animation ends normally, not
        // if it is cancelled.
        animate()
            .alpha(1f)
            .setDuration(duration)
            .withEndAction { onFinished?.invoke() }
    } else {
        alpha = 1f
        onFinished?.invoke()
    }
}

fun View.fadeOut(
    duration: Long = 300,
    override: Float = 0f,
    onFinished: (() -> Unit)? = null
) {
    // override is the target alpha, 0 by default; for example, 0.5 dims the view to half. The view
    // stays VISIBLE afterwards.
    visibility = View.VISIBLE
    if (AnimationSettings.areAnimationsEnabled()) {
        animate()
            .alpha(override)
            .setDuration(duration)
            .withEndAction { onFinished?.invoke() }
    } else {
        alpha = override
        onFinished?.invoke()
    }
}

fun View.animateHeight(
    to: Int,
) {
    // The animation starts from measuredHeight, so the view must have been measured; for example,
    // 100 to 300 hands every frame's int to updateHeight over 300 ms.
    val from = this.measuredHeight
    if (from == to) return

    val animator = ValueAnimator.ofInt(from, to).apply {
        addUpdateListener { this@animateHeight.updateHeight(it.animatedValue as Int) }
        duration = 300L
    }
    animator.start()
}

fun View.disableRecursively() {
    isEnabled = false
    if (this is ViewGroup) {
        // Only ThemedConstraintLayout children are handled recursively; any other child is
        // disabled itself, but its own descendants keep their state.
        children.forEach { child ->
            if (child is ThemedConstraintLayout) {
                child.disableRecursively()
            } else {
                child.isEnabled = false
            }
        }
    }
}

fun View.outlinePath(
    cornerRadius: Float,
    extraLeft: Float,
    extraTop: Float,
    extraRight: Float,
    extraBottom: Float
): Path {
    // location() is read as an x, y pair; the view's bounds grow by each extra amount, so x=10,
    // width=100 and extras of 4 give left 6 and right 114.
    val location = location()
    val path = Path()
    val left = location[0] - extraLeft
    val topPos = location[1] - extraTop
    val right = width + location[0] + extraRight
    val bottom = height + location[1] + extraBottom
    path.addRoundRect(RectF(left, topPos, right, bottom), cornerRadius, cornerRadius, Path.Direction.CW)
    return path
}

fun ThemedConstraintLayout.boundsWithPadding(): RectF {
    val loc = location()
    // A fixed 4 px margin is added on every side.
    val padding = 4f

    val left = loc[0] - padding
    val top = loc[1] - padding
    val right = width + loc[0] + padding
    val bottom = height + loc[1] + padding

    return RectF(left, top, right, bottom)
}

fun refreshTree(parentView: ViewGroup, onlyChanged: Boolean) {
    var idx = 0
    while (idx < parentView.childCount) {
        val child = parentView.getChildAt(idx) ?: throw IndexOutOfBoundsException()
        // With onlyChanged, only children that report isThemeChanged are re-themed; otherwise
        // every ThemeAware child is.
        if (child is ThemeAware && (!onlyChanged || child.isThemeChanged())) {
            child.applyTheme()
        }
        // ContainerView children are not descended into; instead their adapter is refreshed, and
        // only on a full refresh.
        if (child is ViewGroup && child !is ContainerView) {
            refreshTree(child, onlyChanged)
        } else if (child is ContainerView && !onlyChanged) {
            val adapter = child.adapter
            if (adapter is ListAdapter) {
                adapter.refresh()
            } else {
                child.adapter?.notifyDataSetChanged()
            }
        }
        // A Container child also refreshes each item's controller state and then walks that item's
        // content view as its own tree.
        if (child is Container) {
            for (item in child.items) {
                item.controller.refreshState()
                refreshTree(item.controller.contentView(), onlyChanged)
            }
        }
        idx++
    }
}
fun View.hideKeyboard() {
    // hideSoftInputFromWindow uses the window token, so any view in the window works; clearFocus
    // then drops this view's focus.
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(windowToken, 0)
    clearFocus()
}

/** Hides the soft keyboard of the activity's focused view, or of its window when none has the focus. */
fun Activity.hideKeyboard() = (currentFocus ?: window.decorView).hideKeyboard()

/** Hides the soft keyboard shown for [view]'s window; the same as [hideKeyboard] on it. */
fun hideKeyboardFrom(view: View) = view.hideKeyboard()

fun View.showKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // SHOW_IMPLICIT is a soft request, and the view normally needs focus for the keyboard to
    // appear.
    imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

fun View.resetTransform() {
    // Cancelling first stops a running animate() fade, so its end action does not run and cannot
    // overwrite the values set next.
    animate().cancel()
    visibility = View.VISIBLE
    alpha = 1f
    translationY = 0f
}

fun View.resetAndSetVisibility(to: Int) {
    // Alpha is set to 0 before visibility, so a view made VISIBLE here starts transparent, ready
    // for a fade in.
    animate().cancel()
    alpha = 0f
    visibility = to
}

fun View.enableRecursively() {
    isEnabled = true
    if (this is ViewGroup) {
        // Unlike disableRecursively, this descends into every child ViewGroup.
        children.forEach { it.enableRecursively() }
    }
}

fun View.pulseScale(scale: Float, duration: Long) {
    // The view scales from its current size to scale in half the time, then back to 1; for
    // example, duration 301 gives 150 ms per phase through integer division.
    val scaleX1 = ObjectAnimator.ofFloat(this, "scaleX", scaleX, scale)
    val scaleY1 = ObjectAnimator.ofFloat(this, "scaleY", scaleY, scale)

    val scaleX2 = ObjectAnimator.ofFloat(this, "scaleX", scale, 1f)
    val scaleY2 = ObjectAnimator.ofFloat(this, "scaleY", scale, 1f)

    val half = duration / 2
    scaleX1.duration = half
    scaleY1.duration = half
    scaleX2.duration = half
    scaleY2.duration = half

    val first = AnimatorSet().apply {
        playTogether(scaleX1, scaleY1)
    }

    val second = AnimatorSet().apply {
        playTogether(scaleX2, scaleY2)
    }

    AnimatorSet().apply {
        playSequentially(first, second)
        start()
    }
}

fun Iterable<View>.staggerSetVisibility(
    interpolator: TimeInterpolator = Interpolators.ACCELERATE_DECELERATE_INTERPOLATOR,
    visibility: Int,
    onEnd: (() -> Unit)? = null,
) {
    // Nothing runs when every view already has the target visibility, and an empty list also
    // returns here because all() is true.
    if (all { it.visibility == visibility }) return

    forEach { view ->
        view.alpha = 1f
        view.visibility = View.VISIBLE
    }

    val forwardEnd = onEnd
    // The end action, built from the views, onEnd and the target visibility, is invoked directly
    // when animations are off, or after the fade as the end listener.
    val action = VisibilityEndAction(this, forwardEnd, visibility)

    if (!AnimationSettings.areAnimationsEnabled()) {
        action.invoke()
        return
    }

    val animator = AnimatorBuilder().apply {
        // Every view fades to alpha 0 over 100 ms, whatever the target visibility.
        setDuration(100L)
        setInterpolator(interpolator)
        // Child builder that inherits this builder's timing; its views animate together
        val together = AnimatorBuilder(config.fillFrom(baseConfig))
        this@staggerSetVisibility.forEach { view ->
            together.addViewProperties(view, alphaTo(0f))
        }
        // All view animations sit in one TogetherAnimator, so the views fade at the same time.
        animations.add(TogetherAnimator(together.animations.toList()))
        endListener = action
    }.build()

    animator.start()
}

fun staggerFadeIn(
    views: List<View>,
    duration: Long = 300,
    interpolator: TimeInterpolator = Interpolators.ACCELERATE_DECELERATE_INTERPOLATOR,
    onFinished: (() -> Unit)? = null
) {
    if (views.isEmpty()) return
    // onFinished is not called when the method returns early here.
    if (views.all { it.visibility == View.VISIBLE && it.alpha == 1f }) return

    // Every view is reset to alpha 0, including partly faded ones, so all of them start the fade
    // from the same point.
    views.forEach { view ->
        view.alpha = 0f
        view.visibility = View.VISIBLE
    }

    val action: () -> Unit = {
        onFinished?.invoke()
    }

    if (!AnimationSettings.areAnimationsEnabled()) {
        views.forEach { view -> view.alpha = 1f }
        action.invoke()
        return
    }

    val animator = AnimatorBuilder().apply {
        setDuration(duration)
        setInterpolator(interpolator)
        // Child builder that inherits this builder's timing; its views animate together
        val together = AnimatorBuilder(config.fillFrom(baseConfig))
        views.forEach { view ->
            together.addViewProperties(view, alphaTo(1f))
        }
        animations.add(TogetherAnimator(together.animations.toList()))
        // This wraps the Kotlin lambda as the Action the builder calls when the animation ends.
        endListener = object : Action {
            override fun invoke(): Any? = action.invoke()
        }
    }.build()

    animator.start()
}

/** Animates a view's alpha to the given value (used by the staggered fades). */
private fun alphaTo(alpha: Float) = object : ActionCallback {
    // p1 must be a ViewAnimatorBuilder, since any other type throws ClassCastException; Unit fills
    // the Any? result.
    override fun invoke(p1: Any?): Any? {
        (p1 as ViewAnimatorBuilder).setAlpha(alpha)
        return Unit
    }
}
