/*
 * A ShapeView whose shape is filled with the theme's TrinaryBackground colour, looked up again
 * after every superclass shape update.
 */
package app.swap.ui;

import android.content.Context;

import layout.ShapeView;

import theme.ColorRole;
import theme.ThemeColors;

public final class BackgroundShapeView extends ShapeView {

    @Override
    public final void updateShape() {
        super.updateShape();

        this.getShapeDrawable().getPaint().setColor(ThemeColors.colorOf(ColorRole.TrinaryBackground));
    }

    public BackgroundShapeView(final Context context) {
        super(context);
    }
}
