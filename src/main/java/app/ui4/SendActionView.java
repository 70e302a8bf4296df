package app.ui4;

import android.content.Context;
import android.view.View;

/**
 * The Send action of a header: a long press on it offers Send and Multisend, and the choice is
 * reported to callback.
 */
public final class SendActionView extends ActionOwner {
    public SendActionView(Context context) {
        super(context);
        setId(View.generateViewId());
    }
}
