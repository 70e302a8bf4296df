package app.functions;

import android.util.DisplayMetrics;

import app.display.DisplayConfig;
import kotlin.jvm.functions.Function0;

/**
 * Screen facts that DisplayConfig computes once and keeps, picked by kind: 26 is the display
 * width in px (the fallback width of screens that are not measured yet), 27 whether the display
 * is short (under 700 dp high), in which case lists use the compact row size.
 */
public final class ConstantFactory implements Function0<Object> {
    public final int kind;

    public ConstantFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        DisplayMetrics metrics = DisplayConfig.getApplicationContext().getResources().getDisplayMetrics();
        switch (this.kind) {
            case 26:
                return metrics.widthPixels;
            default:
                return metrics.heightPixels / metrics.density < 700.0f;
        }
    }
}
