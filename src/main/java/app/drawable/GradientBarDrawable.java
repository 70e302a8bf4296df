/*
 * Fills its bounds with a vertical linear gradient built from the given colours and stop
 * positions. The shader is cached on the paint between draws.
 */
package app.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public final class GradientBarDrawable extends Drawable {
    public final float[] positions;
    public final int[] colors;
    public final Paint paint;
    public int lastHeight;
    private int lastTop;

    public GradientBarDrawable(float[] positions, int[] colors) {
        this.colors = colors;
        this.positions = positions;
        paint = new Paint();
        // -1 never equals a real height, so the first draw always builds the shader.
        lastHeight = -1;
    }

    @Override
    public void draw(Canvas canvas) {
        int height = getBounds().height();
        int top = getBounds().top;
        // The shader spans the bounds vertically and ignores width, so it is rebuilt only when the
        // top or height changes.
        if (height != lastHeight || top != lastTop) {
            lastHeight = height;
            lastTop = top;
            // With CLAMP, the area above the first stop and below the last stop takes the edge
            // colours.
            Shader shader = new LinearGradient(0, top, 0, top + height, colors, positions, Shader.TileMode.CLAMP);
            paint.setShader(shader);
        }
        canvas.drawRect(getBounds(), paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT.
        return -3;
    }
}
