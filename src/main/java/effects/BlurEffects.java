package effects;

import android.graphics.RenderEffect;
import android.graphics.Shader;

/** Blur render effects for views (API 31 and up); edges are clamped, so the blur keeps its colour at the bounds. */
public final class BlurEffects {
    private BlurEffects() {
    }

    public static RenderEffect create(float radiusX, float radiusY) {
        return RenderEffect.createBlurEffect(radiusX, radiusY, Shader.TileMode.CLAMP);
    }
}
