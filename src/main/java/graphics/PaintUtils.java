package graphics;

import android.graphics.BlendMode;
import android.graphics.Paint;
import android.os.Build;

/** Paint settings that need newer Android versions. */
public final class PaintUtils {

    private PaintUtils() {
    }

    /** Draws with the soft-light blend mode (Android 10 and newer; older versions keep the paint). */
    public static void setSoftLight(Paint paint) {
        if (Build.VERSION.SDK_INT >= 29) {
            paint.setBlendMode(BlendMode.SOFT_LIGHT);
        }
    }
}
