package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/** Renders a drawable at a fixed size, as DrawableUtils.scale does. */
public final class DrawableResizer {

    private DrawableResizer() {
    }

    public static BitmapDrawable resize(Drawable drawable, Context context, int width, int height, Bitmap.Config config) {
        return DrawableUtils.scale(drawable, context, width, height, config);
    }
}
