package panel;

import android.content.Context;
import android.widget.FrameLayout;

import app.assets.list.AssetRowView;
import labels.AccountLabelState;

/**
 * The home screen's top layout: it holds the status row with the account label, and takes the
 * arrangement of the current screen mode.
 */
public class HomeLayout extends FrameLayout {
    public final AssetRowView updateStatusView;
    public ScreenMode screenMode = ScreenMode.Default;

    public HomeLayout(Context context) {
        super(context);
        updateStatusView = new AssetRowView(context);
        addView(updateStatusView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public final AssetRowView getUpdateStatusView() {
        return updateStatusView;
    }

    /** Takes the screen mode and, when one is given, shows the label state in the status row. */
    public final void applyState(ScreenMode mode, AccountLabelState state, boolean animated) {
        screenMode = mode;
        if (state != null) {
            updateStatusView.setContent(state);
        }
    }
}
