package accounts;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;

/**
 * The shader of the backdrop behind the accounts sheet's header: solid color from the top down to
 * the fraction fadeStart of the height, then fading to base (the same color, transparent) at the
 * bottom.
 */
public final class ScrimFactory extends ShapeDrawable.ShaderFactory {
    public final float fadeStart;
    public final int color;
    public final int base;

    public ScrimFactory(float fadeStart, int color, int base) {
        this.fadeStart = fadeStart;
        this.color = color;
        this.base = base;
    }

    @Override
    public Shader resize(int width, int height) {
        return new LinearGradient(0f, 0f, 0f, height, new int[]{color, color, base}, new float[]{0f, fadeStart, 1f}, Shader.TileMode.CLAMP);
    }
}
