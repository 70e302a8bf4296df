package sheet;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import kotlin.jvm.functions.Function0;

/**
 * The sheet strip of a collectibles container; reset brings it back to its resting place, fully
 * shown, after a drag or an animation moved it.
 */
public class SheetView extends FrameLayout {
    /** Runs when the user closes the sheet (see close); null when nothing listens. */
    public Function0 onClose;

    public SheetView(Context context) {
        super(context);
    }

    /**
     * Shows content in the sheet, width pixels wide (0: as wide as the sheet); config is how the
     * presenter wants it shown, kept for it.
     */
    public final void setContent(View content, int width, Object config) {
        removeAllViews();
        setTag(config);
        addView(content, new LayoutParams(width > 0 ? width : LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** A tap on the sheet runs onTap; null makes it take no taps. */
    public final void setOnTap(Function0 onTap) {
        setOnClickListener(onTap == null ? null : v -> onTap.invoke());
    }

    /** The user closing the sheet (see close) runs onClose. */
    public final void setOnClose(Function0 onClose) {
        this.onClose = onClose;
    }

    /** The user closed the sheet (e.g. with back): its close handler runs. */
    public final void close() {
        if (onClose != null) {
            onClose.invoke();
        }
    }

    public static void reset(SheetView sheet) {
        sheet.animate().cancel();
        sheet.setTranslationX(0.0f);
        sheet.setTranslationY(0.0f);
        sheet.setAlpha(1.0f);
    }
}
