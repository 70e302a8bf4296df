package app.swap.input

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import androidx.appcompat.widget.AppCompatEditText
import app.core.DensityUtils

/**
 * The amount field of one swap side. Its label state dims the amount (an estimate that is out of
 * date), its underline state draws a red line under the field (an amount that needs attention).
 */
class SwapAmountEditText(context: Context) : AppCompatEditText(context) {
    private var underlineFraction = 0f
    private val underlinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.RED }

    @JvmField
    val labelAnimator = StateAnimator { alpha = 1f - 0.5f * it }

    @JvmField
    val underlineAnimator = StateAnimator {
        underlineFraction = it
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (underlineFraction > 0f) {
            underlinePaint.alpha = (255 * underlineFraction).toInt()
            val height = DensityUtils.dp(1f).toFloat()
            canvas.drawRect(
                scrollX.toFloat(),
                (scrollY + getHeight()).toFloat() - height,
                (scrollX + width).toFloat(),
                (scrollY + getHeight()).toFloat(),
                underlinePaint,
            )
        }
    }
}
