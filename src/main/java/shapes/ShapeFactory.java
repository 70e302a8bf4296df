package shapes;

import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;

import app.drawable.TintableRippleDrawable;

/**
 * Builds the rounded ripple backgrounds of rows and buttons: a ShapeDrawable with the given corner
 * radii (top-left, top-right, bottom-right, bottom-left) as both content and ripple mask.
 */
public final class ShapeFactory {

    private ShapeFactory() {
    }

    public static TintableRippleDrawable create(Integer color, float topLeft, float topRight, float bottomRight, float bottomLeft) {
        float[] radii = {topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft};
        ShapeDrawable content = new ShapeDrawable(new RoundRectShape(radii, null, null));
        // Without a colour the content stays transparent; only the ripple shows.
        content.getPaint().setColor(color != null ? color : 0);
        ShapeDrawable mask = new ShapeDrawable(new RoundRectShape(radii, null, null));
        mask.getPaint().setColor(-1);
        return new TintableRippleDrawable(content, mask);
    }

    public static TintableRippleDrawable createRipple(Integer color, float topLeft, float topRight, float bottomRight, float bottomLeft) {
        return create(color, topLeft, topRight, bottomRight, bottomLeft);
    }

    public static TintableRippleDrawable createRounded(Integer color, float topLeft, float topRight, float bottomRight, float bottomLeft) {
        return create(color, topLeft, topRight, bottomRight, bottomLeft);
    }
}
