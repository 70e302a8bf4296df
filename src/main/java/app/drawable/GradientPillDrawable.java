/*
 * Builds a rounded rectangle filled with a left-to-right two-colour gradient from fixed colours.
 * emphasized selects alpha 229 for both colours, otherwise 38, and reversed asks for the colour
 * order to be swapped before the colours are applied.
 */
package app.drawable;

import android.graphics.drawable.GradientDrawable;

import app.core.ColorUtils;
import app.collections.ListUtils;
import java.util.Collections;

public final class GradientPillDrawable extends GradientDrawable {
    public GradientPillDrawable(boolean emphasized, float radius, boolean reversed) {
        // Shape 0 is RECTANGLE; the corner radius is what rounds it.
        setShape(0);
        setCornerRadius(radius);

        int[] colors;
        if (emphasized) {
            colors = new int[]{ColorUtils.withAlpha(-12467149, 229), ColorUtils.withAlpha(-16738069, 229)};
            if (reversed) {
                Collections.reverse(ListUtils.asList(colors));
            }
        } else {
            colors = new int[]{ColorUtils.withAlpha(-12467149, 38), ColorUtils.withAlpha(-16738069, 38)};
            if (reversed) {
                Collections.reverse(ListUtils.asList(colors));
            }
        }
        setColors(colors);
        setOrientation(Orientation.LEFT_RIGHT);
    }
}
