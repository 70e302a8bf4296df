package swap;

import android.content.Context;
import android.widget.FrameLayout;

import app.swap.ContentLayoutUpdater;

/** Slider of the swap form; each new percentage is handed to contentLayoutUpdater when one is set (ConstraintSetter kind 24). */
public final class SwapSlider extends FrameLayout {
    public ContentLayoutUpdater contentLayoutUpdater;

    public SwapSlider(Context context) {
        super(context);
    }
}
