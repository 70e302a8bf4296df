package layout;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The panel of the tablet layout that shows the selected tab's navigation next to the accounts
 * column. Children it does not fit are clipped to its bounds.
 */
public final class PanelLayout extends FrameLayout {

    public PanelLayout(Context context) {
        super(context);
        setClipChildren(true);
        setClipToPadding(true);
    }
}
