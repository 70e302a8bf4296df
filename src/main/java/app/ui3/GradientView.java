/*
 * Paints its drawable with a left-to-right linear gradient spanning its width, rebuilding the
 * shader when the theme, size or colours change.
 */
package app.ui3;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;

public final class GradientView extends BaseView {
    public int[] gradientColors;

    public GradientView(Context context) {
        super(context);
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();
        updateShader();
    }

    @Override
    public final void onSizeChanged(int i, int i2, int i3, int i4) {
        super.onSizeChanged(i, i2, i3, i4);
        updateShader();
    }

    public final void updateShader() {
        // With no colours or no width yet there is nothing to span, so the shader is cleared.
        if (this.gradientColors == null || getWidth() == 0) {
            getPaint().setShader(null);
        } else {
            // Null positions spread the colours evenly; CLAMP repeats the end colours past the
            // edges.
            LinearGradient linearGradient = new LinearGradient(0.0f, 0.0f, getWidth(), 0.0f, this.gradientColors, null, Shader.TileMode.CLAMP);
            getPaint().setShader(linearGradient);
            invalidate();
        }
    }

    public final void setGradientColor(int[] iArr) {
        this.gradientColors = iArr;
        updateShader();
    }
}
