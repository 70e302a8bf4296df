package layout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.view.View;

import app.ui3.ThemeAware;

/**
 * A view that draws one shape over its whole bounds. Subclasses colour the shape in updateShape,
 * which runs again on every theme change.
 */
public class ShapeView extends View implements ThemeAware {
    /** The constraint key used when no other is given. */
    public static final int DEFAULT_KEY = 0;

    private final ShapeDrawable shapeDrawable = new ShapeDrawable(new RectShape());

    public ShapeView(Context context) {
        super(context);
        setId(View.generateViewId());
        updateShape();
    }

    public final ShapeDrawable getShapeDrawable() {
        return shapeDrawable;
    }

    /** Re-applies the shape; subclasses set its colour after calling this. */
    public void updateShape() {
        invalidate();
    }

    @Override
    public void applyTheme() {
        updateShape();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        shapeDrawable.setBounds(0, 0, getWidth(), getHeight());
        shapeDrawable.draw(canvas);
    }
}
