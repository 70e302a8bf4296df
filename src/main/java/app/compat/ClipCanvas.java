/*
 * Removes a path's area from a canvas clip by the call the device's API level offers, returning
 * whether the clip left is non-empty.
 */
package app.compat;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Region;
import android.os.Build;

/** Canvas.clipOutPath, with the older difference clip before API 26. */
public final class ClipCanvas {

    private ClipCanvas() {
    }

    /**
     * Silences the deprecation warning for the clipPath call with Region.Op.DIFFERENCE, which
     * devices below API 26 still need.
     */
    @SuppressWarnings("deprecation")
    public static boolean clipOutPath(Canvas canvas, Path path) {
        if (Build.VERSION.SDK_INT >= 26) {
            return canvas.clipOutPath(path);
        }
        return canvas.clipPath(path, Region.Op.DIFFERENCE);
    }
}
