/*
 * Draws a loading ring: a 270-degree, round-capped arc centred in the bounds, whose start angle is
 * turned by an endless linear animator at one full turn per second. Each animation frame stores
 * the angle and calls invalidateSelf, and draw reads that angle. Visibility drives the animation:
 * setVisible starts it when shown and cancels it when hidden, so a hidden ring does not keep
 * animating.
 */
package drawables

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.animation.LinearInterpolator

/**
 * A loading ring: a three-quarter arc of the given radius and stroke width (px), centred in the
 * bounds, that turns once a second while it is visible.
 */
class RingDrawable(private val radius: Float, strokeWidth: Float) : Drawable(), Animatable {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        this.strokeWidth = strokeWidth
        strokeCap = Paint.Cap.ROUND
    }
    private val oval = RectF()
    private var angle = 0f
    private val animator = ValueAnimator.ofFloat(0f, 360f).apply {
        duration = 1000L
        repeatCount = ValueAnimator.INFINITE
        interpolator = LinearInterpolator()
        addUpdateListener {
            angle = it.animatedValue as Float
            invalidateSelf()
        }
    }

    fun setColor(color: Int) {
        paint.color = color
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        // The stroke is centred on the path, so pulling the radius in by half the stroke width
        // keeps the outer edge at radius; for example, radius 12 and stroke 4 give an arc radius
        // of 10.
        val inset = paint.strokeWidth / 2
        val r = radius - inset
        oval.set(bounds.exactCenterX() - r, bounds.exactCenterY() - r, bounds.exactCenterX() + r, bounds.exactCenterY() + r)
        canvas.drawArc(oval, angle, 270f, false, paint)
    }

    override fun setVisible(visible: Boolean, restart: Boolean): Boolean {
        val changed = super.setVisible(visible, restart)
        if (visible) start() else stop()
        return changed
    }

    override fun getIntrinsicWidth(): Int = (radius * 2).toInt()

    override fun getIntrinsicHeight(): Int = (radius * 2).toInt()

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    override fun start() {
        // The isStarted check keeps a repeated start, such as setVisible(true) called twice, from
        // restarting the turn at 0 degrees.
        if (!animator.isStarted) animator.start()
    }

    override fun stop() {
        animator.cancel()
    }

    override fun isRunning(): Boolean = animator.isRunning
}
