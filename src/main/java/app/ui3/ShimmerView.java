package app.ui3;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.View;

import theme.ColorRole;
import theme.ThemeColors;

/**
 * A loading placeholder: a rounded block in the secondary background colour with a light band
 * sweeping across it. The owner animates the band through shaderMatrix (shifted by a fraction of
 * shimmerWidth) and the block's visibility through progress (0 hidden, 1 shown).
 */
public class ShimmerView extends View implements ThemeAware {

    public float progress = 1.0f;
    public float cornerRadius;
    public float shimmerWidth;
    public final Matrix shaderMatrix = new Matrix();
    public LinearGradient shader;
    public final Paint basePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint shimmerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ShimmerView(Context context) {
        super(context);
        setId(View.generateViewId());
        applyTheme();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        shimmerWidth = w;
        int highlight = 0x40FFFFFF;
        shader = new LinearGradient(-w, 0, 0, 0, new int[]{0x00FFFFFF, highlight, 0x00FFFFFF}, null, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(shaderMatrix);
        shimmerPaint.setShader(shader);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int alpha = Math.round(255 * Math.max(0.0f, Math.min(1.0f, progress)));
        if (alpha == 0) {
            return;
        }
        basePaint.setAlpha(alpha);
        shimmerPaint.setAlpha(alpha);
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), cornerRadius, cornerRadius, basePaint);
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), cornerRadius, cornerRadius, shimmerPaint);
    }

    @Override
    public void applyTheme() {
        basePaint.setColor(ThemeColors.get(ColorRole.SecondaryBackground));
        invalidate();
    }
}
