/*
 * Supplies a ShapeDrawable with a vertical gradient. The shader is rebuilt for each new size: it
 * stays solid start colour from the top down to midPosition, then blends to the end colour at the
 * bottom.
 */
package accounts;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;

public final class VerticalGradientFactory extends ShapeDrawable.ShaderFactory {
    public final float midPosition;
    public final int endColor;
    public final int startColor;

    public VerticalGradientFactory(float f, int n, int n2) {
        this.startColor = n;
        this.endColor = n2;
        this.midPosition = f;
    }

    @Override
    public final Shader resize(int n, int n2) {
        // The width is ignored and the gradient runs from y 0 to the height. For example,
        // midPosition 0.4 at height 200 gives solid start colour down to 80, then a blend to end
        // colour at 200. CLAMP holds the end colours beyond the range.
        return new LinearGradient(0.0f, 0.0f, 0.0f, (float)n2, new int[]{this.startColor, this.startColor, this.endColor}, new float[]{0.0f, this.midPosition, 1.0f}, Shader.TileMode.CLAMP);
    }
}
