package app.ui3;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A bar at the top of a screen that shows a line of text and builds its two content views on
 * first use ({@link TopBarAction} ids 0 and 1 are those lazy factories, ids 2 and 3 hide the bar
 * with GONE, any other id clears the text). Which views and where the text goes is the subclass's.
 */
public abstract class TopBarLayout extends FrameLayout {

    public TopBarLayout(Context context) {
        super(context);
        setId(View.generateViewId());
    }

    /** Builds the bar's primary content view. */
    protected abstract View createPrimaryView();

    /** Builds the bar's secondary content view. */
    protected abstract View createSecondaryView();

    /** Shows the text in the bar; null clears it. */
    public abstract void setText(CharSequence text);

    public static View buildPrimaryView(TopBarLayout bar) {
        return bar.createPrimaryView();
    }

    public static View buildSecondaryView(TopBarLayout bar) {
        return bar.createSecondaryView();
    }
}
