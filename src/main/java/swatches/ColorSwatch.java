package swatches;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import theme.ColorRole;

/**
 * A row of rounded colour swatches, one per item. Each swatch's drawable is built off the draw
 * pass (DeferredTask kind 5) and kept in cache by index; until then placeholder is drawn.
 */
public class ColorSwatch extends View {
    public final SparseArray<Drawable> cache = new SparseArray<>();
    public List<Object> items = new ArrayList<>();
    public float itemWidth;
    public float itemHeight;
    public ColorRole colorRole;
    public Drawable placeholder;

    public ColorSwatch(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < items.size(); i++) {
            Drawable drawable = cache.get(i, placeholder);
            if (drawable == null) continue;
            int left = (int) (i * itemWidth);
            drawable.setBounds(left, 0, left + (int) itemWidth, (int) itemHeight);
            drawable.draw(canvas);
        }
    }
}
