package app.ui3;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Rounded outline for clipping. Kind 0 rounds all four corners; kind 1 rounds only the top two
 * (the outline runs past the bottom edge, so the bottom corners stay square).
 */
public final class CornerOutlineProvider extends ViewOutlineProvider {
    public final int kind;
    public final float radius;

    public CornerOutlineProvider(int kind, float radius) {
        this.kind = kind;
        this.radius = radius;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        int extraBottom = kind == 1 ? Math.round(radius) : 0;
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight() + extraBottom, radius);
    }
}
