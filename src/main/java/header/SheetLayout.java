package header;

import android.content.Context;
import android.widget.FrameLayout;

import app.core.DensityUtils;
import app.core2.ActionConfig;
import app.core2.MathUtils;

/**
 * The sheet above an activity list: a header bar of {@link #headerHeight} px, then content that
 * the sheet shows collapsed (collapsedHeight px) or expanded.
 */
public class SheetLayout extends FrameLayout {
    /** The height of the sheet's header bar, in px. */
    public static int headerHeight = MathUtils.roundToInt(DensityUtils.dpToPx(ActionConfig.barHeight));

    public SheetMode mode = SheetMode.Collapsed;
    public int collapsedHeight;

    public SheetLayout(Context context) {
        super(context);
    }

    public final SheetMode getMode() {
        return mode;
    }

    public final void setMode(SheetMode sheetMode) {
        mode = sheetMode;
    }

    public final int getCollapsedHeight() {
        return collapsedHeight;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The collapsed height is what the sheet measures while collapsed.
        if (mode == SheetMode.Collapsed) {
            collapsedHeight = h;
        }
    }
}
