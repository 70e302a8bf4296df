package app.ui3;

import android.content.Context;
import android.view.View;

/**
 * A view that is shown while its screen's content sits at the top and fades out once the content
 * is scrolled down (PortfolioFragment's scroll listener tells it which).
 */
public class PopupMenuView extends View {
    public PopupMenuView(Context context) {
        super(context);
        setId(View.generateViewId());
    }

    /** Content scrolled back to its top: fade the view in. */
    public void onScrolledToTop() {
        animate().cancel();
        animate().alpha(1.0f).setDuration(200L);
    }

    /** Content scrolled down: fade the view out. */
    public void onScrolledDown() {
        animate().cancel();
        animate().alpha(0.0f).setDuration(200L);
    }
}
