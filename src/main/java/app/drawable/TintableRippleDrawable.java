package app.drawable;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.ShapeDrawable;

/**
 * A version of RippleDrawable that can set its ripple and content color.
 */
public final class TintableRippleDrawable extends RippleDrawable {

    /**
     * Transparent, so the ripple stays invisible until setRippleColor is given another color.
     */
    public static final int DEFAULT_COLOR = Color.TRANSPARENT;
    public final Drawable content;
    public int currentColor;

    /**
     * @param content The drawable drawn as the "content" layer. Its color can be changed.
     * @param mask The drawable used as the mask to clip the ripple.
     */
    public TintableRippleDrawable(Drawable content, ShapeDrawable mask) {
        super(ColorStateList.valueOf(DEFAULT_COLOR), content, mask);
        this.content = content;
        this.currentColor = DEFAULT_COLOR;
    }

    /**
     * Sets the ripple color if it has changed.
     * @param color The target color.
     */
    public void setRippleColor(int color) {
        // currentColor mirrors the last color applied, so calls with an unchanged color do not
        // rebuild the ColorStateList.
        if (color != currentColor) {
            currentColor = color;
            this.setColor(ColorStateList.valueOf(color));
        }
    }

    /**
     * Sets the color of the content drawable.
     * @param color The target color.
     */
    public void setContentColor(int color) {
        // Only ColorDrawable and ShapeDrawable content is recolored; any other content type is
        // left as it is.
        if (content instanceof ColorDrawable) {
            ((ColorDrawable) content).setColor(color);
        } else if (content instanceof ShapeDrawable) {
            ((ShapeDrawable) content).getPaint().setColor(color);
        }
    }
}
