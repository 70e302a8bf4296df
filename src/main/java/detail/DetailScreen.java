/*
 * Hosts one given view as a screen: the constructor stores the name and the view, and the overlay
 * step adds that view to the screen's container and constrains it there.
 */
package detail;

import android.content.Context;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.connect.send.ConstraintsDispatch;
import app.nav.BaseScreenController;

/** A screen showing one content view over its full height, inset by the standard side margin. */
public class DetailScreen extends BaseScreenController {
    private final String screenName;
    private final View contentView;

    public DetailScreen(Context context, String screenName, View contentView) {
        super(context);
        this.screenName = screenName;
        this.contentView = contentView;
    }

    @Override
    public String getScreenName() {
        return screenName;
    }

    public final View getContentView() {
        return contentView;
    }

    @Override
    public void showOverlayIfNeeded() {
        super.showOverlayIfNeeded();
        // Size 0 by 0 means match constraints, so the view's extent comes only from the
        // ConstraintsDispatch set on the next line.
        getContainer().addView(contentView, new ConstraintLayout.LayoutParams(0, 0));
        getContainer().setConstraints(new ConstraintsDispatch(4, this));
    }
}
