package app.core;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Loads drawables from resources. Each call returns a mutated copy, so tinting or resizing one
 * result leaves other users of the same resource alone. A null or unknown id gives null.
 */
public final class ResourceDrawables {

    private ResourceDrawables() {
    }

    public static Drawable getDrawable(Context context, Integer resId) {
        if (resId == null || resId == 0) {
            return null;
        }
        Drawable drawable;
        try {
            drawable = ContextCompat.getDrawable(context, resId);
        } catch (android.content.res.Resources.NotFoundException e) {
            return null;
        }
        return drawable != null ? drawable.mutate() : null;
    }

    public static Drawable get(Context context, Integer resId) {
        return getDrawable(context, resId);
    }

    public static Drawable load(Context context, Integer resId) {
        return getDrawable(context, resId);
    }

    public static Drawable getOrNull(Context context, Integer resId) {
        return getDrawable(context, resId);
    }
}
