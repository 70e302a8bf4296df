package sheet;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The sheet strip of a collectibles container; reset brings it back to its resting place, fully
 * shown, after a drag or an animation moved it.
 */
public class SheetView extends FrameLayout {
    public SheetView(Context context) {
        super(context);
    }

    public static void reset(SheetView sheet) {
        sheet.animate().cancel();
        sheet.setTranslationX(0.0f);
        sheet.setTranslationY(0.0f);
        sheet.setAlpha(1.0f);
    }
}
