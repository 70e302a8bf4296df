package app.ui3;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class BaseFrameLayout extends FrameLayout {
    public BaseFrameLayout(Context context) {

        super(context);
        // Gives each instance a runtime id that does not clash with resource ids.
        setId(View.generateViewId());
    }

    /**
     * Ensures the layout redraws itself.
     */
    public void invalidateView() {
        invalidate();
    }

    /**
     * A subclass that is ThemeAware repaints in invalidateView; this is how the theme walk
     * reaches it.
     */
    public void applyTheme() {
        invalidateView();
    }
}
