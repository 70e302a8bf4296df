package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableKt;

/** Sizing of drawables. */
public final class DrawableUtils {

    private DrawableUtils() {
    }

    /** Gives the drawable square bounds of size px at the origin. */
    public static void setSize(int size, Drawable drawable) {
        drawable.setBounds(0, 0, size, size);
    }

    /** The drawable rendered into a bitmap of width x height px (config null: ARGB_8888). */
    public static BitmapDrawable scale(Drawable drawable, Context context, int width, int height, Bitmap.Config config) {
        Bitmap bitmap = DrawableKt.toBitmap(drawable, width, height, config);
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    /** The drawable with the id; a missing one throws. */
    public static Drawable requireDrawable(Context context, int id) {
        Drawable drawable = ResourceDrawables.getDrawable(context, id);
        if (drawable == null) {
            throw new IllegalArgumentException("Drawable " + id + " not found");
        }
        return drawable;
    }
}
